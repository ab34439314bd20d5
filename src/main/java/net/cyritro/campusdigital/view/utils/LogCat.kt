package net.cyritro.campusdigital.view.utils

object LogCat {

    enum class LogType { D, E, I, V, W }

    /**
     * Logging is disabled; calls have no effect.
     *
     * @param logType Log level: V, D, I, W or E.
     * @param tag Used to identify the source of a log message
     * @param message The message to log.
     */
    @JvmStatic
    fun log(logType: LogType, tag: String?, message: String?) {
    }
}
