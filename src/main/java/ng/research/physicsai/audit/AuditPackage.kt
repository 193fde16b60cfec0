/*
 * Declares an empty singleton object with no members in this package.
 */
package ng.research.physicsai.audit

object AuditPackage
