// Stand-in for androidx.core (no registry here serves it): the framework's own builder does the work.
package androidx.core.app

import android.app.Notification
import android.content.Context

class NotificationCompat {
    class Builder(context: Context, channelId: String) : Notification.Builder(context, channelId)
}
