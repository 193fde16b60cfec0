/*
 * Declares an empty singleton object with no members or behaviour.
 */
package ng.research.physicsai.assessment

object AssessmentPackage
