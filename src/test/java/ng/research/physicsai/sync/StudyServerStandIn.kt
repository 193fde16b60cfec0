package ng.research.physicsai.sync

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runs stubs/study_server.py (the study server stand-in) for a test: start() launches it on a free
 * loopback port with the researcher tokens the app's code sends, points the app at it (the system
 * property physicsai.syncBaseUrl, which AppContainer reads when it is built, so call start() before
 * the container is first touched) and returns the base URL; stop() ends it and drops the property.
 */
class StudyServerStandIn {
    private var process: Process? = null

    fun start(): String {
        val script = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .map { File(it, "stubs/study_server.py") }
            .first { it.isFile }
        val started = ProcessBuilder(
            "python3", script.path, "--port", "0",
            "--researcher-token", RESEARCHER_TOKEN, "--researcher-token", BACKUP_KEY,
        ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        process = started
        val line = started.inputStream.bufferedReader().readLine()
        check(line != null && line.startsWith("LISTENING ")) { "study server stand-in did not start: $line" }
        val baseUrl = "http://127.0.0.1:${line.removePrefix("LISTENING ").trim()}"
        System.setProperty(BASE_URL_PROPERTY, baseUrl)
        return baseUrl
    }

    fun stop() {
        process?.run {
            destroy()
            waitFor(10, TimeUnit.SECONDS)
        }
        process = null
        System.clearProperty(BASE_URL_PROPERTY)
    }

    companion object {
        const val BASE_URL_PROPERTY = "physicsai.syncBaseUrl"
        /** The researcher token researcher/ui sends. */
        const val RESEARCHER_TOKEN = "59970df82dfd9a46f2ed25f7cc7a0b6e0a825832f9265e35"
        /** The token the master-backup export sends (researcher/ui/ExportMasterBackup.kt). */
        const val BACKUP_KEY = "REPLACE_WITH_BACKUP_KEY_HEX"
    }
}
