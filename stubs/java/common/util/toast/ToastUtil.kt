/* Stand-in for the toast helper: shows a short toast on the main thread. */
package common.util.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.xy.xframework.base.XBaseApplication

object ToastUtil {
    fun show(text: String?) {
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(XBaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show()
        }
    }
}
