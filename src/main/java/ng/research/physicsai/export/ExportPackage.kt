/*
 * Declares ExportPackage as an empty singleton object with no members or state.
 */
package ng.research.physicsai.export

object ExportPackage
