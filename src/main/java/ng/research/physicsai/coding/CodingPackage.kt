/*
 * Declares a singleton object that has no members and no behaviour.
 */
package ng.research.physicsai.coding

object CodingPackage {

}
