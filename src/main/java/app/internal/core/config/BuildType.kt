/*
 * Two build variants, debug and release, as a closed set of constants.
 */
package app.internal.core.config

enum class BuildType {
  DEBUG,
  RELEASE
}
