package com.xy.vest.network

/**
 * Retrofit service of the vest module on the app's domain.
 */
interface VestApi
