package app.browser.core.tasks

import javax.inject.Provider

class TaskRunner

class TaskRunnerFactory : Provider<TaskRunner> {
    override fun get() = TaskRunner()

    object InstanceHolder {
        @JvmField
        val INSTANCE = TaskRunnerFactory()
    }
}
