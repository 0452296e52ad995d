/*
 * Joins ModuleBase, ModuleScope and ModuleEntry into one type with no members of its own.
 */
package unnamed

interface CompositeModule : ModuleBase, ModuleScope, ModuleEntry
