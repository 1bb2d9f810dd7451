package app.network.factory

import io.reactivex.functions.Function

// Descarta la lista recibida y emite Unit
val ListConstantFunction = Function<List<*>, Unit> { Unit }
