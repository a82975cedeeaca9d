// Stand-in for androidx.core (no registry here serves it): the framework's own class does the work.
package androidx.core.app

typealias TaskStackBuilder = android.app.TaskStackBuilder
