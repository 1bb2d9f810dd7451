package app.network.factory

import io.reactivex.functions.Function

// Drops the list it is given and emits Unit
val ListConstantFunction = Function<List<*>, Unit> { Unit }
