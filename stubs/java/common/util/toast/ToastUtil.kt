/* Stand-in for the toast helper: shows a short toast on the main thread. */
package common.util.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.xy.xframework.base.XBaseApplication

object ToastUtil {
    private var application: Application? = null

    /** Keeps the application that toasts are shown with (else the framework's). */
    fun init(application: Application) {
        this.application = application
    }

    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            // The application of the moment the toast shows (a toast asked for off the main thread may come late).
            Toast.makeText(application ?: XBaseApplication.getApplication(), text, Toast.LENGTH_SHORT).show()
        }
    }
}
