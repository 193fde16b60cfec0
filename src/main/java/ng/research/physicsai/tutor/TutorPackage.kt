/*
 * Declares an empty internal object with no members in this package.
 */
package ng.research.physicsai.tutor

internal object TutorPackage
