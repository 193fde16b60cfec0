/*
 * Declares a member-less singleton object in the self-efficacy package.
 */
package ng.research.physicsai.selfefficacy

object SelfEfficacyPackage
