/*
 * Option with a key and a label, shown through toString as its label.
 */
package unnamed

class SelectableOption : BaseOption{

    lateinit var key:String
    lateinit var label:String
    protected constructor():super(null)

    override fun toString(): String {
        return label
    }
}
