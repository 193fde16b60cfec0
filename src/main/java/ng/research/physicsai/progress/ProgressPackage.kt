/*
 * Declares an empty singleton object with no members.
 */
package ng.research.physicsai.progress

object ProgressPackage
