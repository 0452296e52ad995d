/*
 * Adapts a one-argument function into a live data observer whose identity is the wrapped function,
 * so two adapters around the same function compare equal and hash alike.
 */
package com.tallatia.editorial.pages.bookmark

import unnamed.LiveDataObserver
import unnamed.OneArgFunction
import unnamed.ObserverAdapter
import unnamed.ResultContext
import unnamed.Unit2

class BookmarkObserver: LiveDataObserver,ObserverAdapter {
    private val function:OneArgFunction<Any?,Unit2>
    constructor(function: OneArgFunction<Any?,Unit2>){
        this.function = function
    }


    /**
     * Equal only to an object that is both an observer and an adapter and wraps an equal function;
     * anything else is unequal.
     */
    override fun equals(other: Any?):Boolean {
        if(other is LiveDataObserver) {
            if (other is ObserverAdapter) {
                return this.function == other.getFunctionDelegate()
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): ResultContext<*> {
        return function
    }

    override fun onChanged(obj:Any?) {
        function.invoke(obj)
    }

}
