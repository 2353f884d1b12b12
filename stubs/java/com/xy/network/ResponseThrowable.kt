/* Stand-in for the maker's network library (com.xy.network): a failed request, with the server's
   code and message (or the transport error's). */
package com.xy.network

class ResponseThrowable(val code: Int?, val msg: String?, cause: Throwable? = null) : Exception(msg, cause)
