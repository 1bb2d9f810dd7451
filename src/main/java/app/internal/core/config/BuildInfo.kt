/*
 * Carries the build type as an immutable value with data-class equality.
 */
package app.internal.core.config

data class BuildInfo(val buildType: BuildType)
