/*
 * Declares an empty class that has no members or behavior.
 */
package ng.research.physicsai.core.coding

class CommandExecutionResultExternalSyntheticBackport0
