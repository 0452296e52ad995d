/*
 * Pairs one of four operations with a count n; each operation has its own immutable data class
 * with n defaulting to 1, and withN returns a copy of that same class, so only n changes.
 */
package unnamed

interface Reduction {
    val operation: Operation
    val n: Int


    fun withN(n: Int): Reduction

    enum class Operation {
        ADD,
        MUL,
        MAX,
        MIN
    }

    data class Add(override val n: Int = 1) : Reduction {
        /**
         * Declared in the body, so equality and copy consider only n.
         */
        override val operation: Operation = Operation.ADD
        override fun withN(n: Int): Reduction = copy(n = n)
    }

    data class Mul(override val n: Int = 1) : Reduction {
        override val operation: Operation = Operation.MUL

        override fun withN(n: Int): Reduction = copy(n = n)
    }

    data class Max(override val n: Int = 1) : Reduction {
        override val operation: Operation = Operation.MAX

        override fun withN(n: Int): Reduction = copy(n = n)
    }

    data class Min(override val n: Int = 1) : Reduction {
        override val operation: Operation = Operation.MIN

        override fun withN(n: Int): Reduction = copy(n = n)
    }
}
