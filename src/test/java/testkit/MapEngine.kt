/*
 * install puts a proxy of the interface zze, built by engine, in the static field zzcl of zzbz.
 * engine proxies any interface, applies the side effects of a few calls and lets answer pick the
 * return by method name or return type. An interface return is itself a new engine, so every
 * object reached from the first is served the same way.
 */
package testkit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the map engine that Google Play services loads into the app (which Robolectric lacks): the
 * maps library's own classes run, and their engine is this. It draws nothing and moves no camera: a map
 * becomes ready at once (getMapAsync calls back) and settles (its camera idle listener hears it once); its
 * camera stays at (0, 0) and it sees the whole world; markers and listeners are taken without effect.
 * Install before the app creates a MapView.
 */
object MapEngine {
    /**
     * The east edge is 179.9 because LatLng turns a longitude of 180 into -180, which would match
     * the west edge.
     */
    private val world = LatLngBounds(LatLng(-85.0, -180.0), LatLng(85.0, 179.9))

    fun install() {
        val creator = Class.forName("com.google.android.gms.maps.internal.zze")
        Class.forName("com.google.android.gms.maps.internal.zzbz").getDeclaredField("zzcl").apply {
            isAccessible = true
            set(null, engine(creator, null))
        }
    }

    /** An engine object of [type]: what it returns is an engine object, a plain value or what it was last given. */
    private fun engine(type: Class<*>, context: Context?): Any {
        // Both live per proxy: each engine remembers its own last wrapped object and Context, and
        // hands the Context on to the engines it makes.
        var kept: IObjectWrapper? = null
        var ctx = context
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            val given = args.orEmpty()
            // Only the first wrapped argument counts. A Context inside replaces ctx and anything
            // else becomes kept, while calls with none change neither.
            given.firstOrNull { it is IObjectWrapper }?.let { wrapper ->
                (ObjectWrapper.unwrap<Any>(wrapper as IObjectWrapper) as? Context)?.let { ctx = it } ?: run { kept = wrapper }
            }
            if (method.name == "getMapAsync") {
                // As the engine does, the map is handed over from the main thread's queue, not within the call.
                val callback = given.single()
                // The zza method of getMapAsync's parameter type is invoked on the callback with a
                // new engine of IGoogleMapDelegate carrying the current ctx.
                Handler(Looper.getMainLooper()).post { method.parameterTypes[0].getMethod("zza", mapType).invoke(callback, engine(mapType, ctx)) }
            }
            // The map settles at its first camera once it is shown: its idle listener hears so.
            if (method.name == "setOnCameraIdleListener" && given.single() != null) {
                val listener = given.single()
                Handler(Looper.getMainLooper()).post { method.parameterTypes[0].getMethod("onCameraIdle").invoke(listener) }
            }
            answer(self, method, ctx, kept)
        }
    }

    private val mapType = Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate")

    private fun answer(self: Any, method: Method, context: Context?, kept: IObjectWrapper?): Any? = when {
        method.name == "getView" -> ObjectWrapper.wrap(View(context))
        method.name == "asBinder" -> null
        method.name == "hashCode" -> System.identityHashCode(self)
        method.name == "equals" -> false
        method.name == "toString" -> "MapEngine.${method.declaringClass.simpleName}"
        // A method returning a wrapper gives back the last non-Context wrapper this engine was
        // given, or a wrapper of null.
        method.returnType == IObjectWrapper::class.java -> kept ?: ObjectWrapper.wrap(null)
        method.returnType == CameraPosition::class.java -> CameraPosition(LatLng(0.0, 0.0), 10f, 0f, 0f)
        // Every corner comes from world, so all of it counts as visible.
        method.returnType == VisibleRegion::class.java ->
            VisibleRegion(world.southwest, LatLng(world.southwest.latitude, world.northeast.longitude),
                LatLng(world.northeast.latitude, world.southwest.longitude), world.northeast, world)
        // Any other interface return is a fresh engine of that type, with this context but nothing
        // kept.
        method.returnType.isInterface -> engine(method.returnType, context)
        // Primitives get their zero value, because a proxy returning null for a primitive return
        // type throws; other classes get null.
        method.returnType == Boolean::class.javaPrimitiveType -> false
        method.returnType == Float::class.javaPrimitiveType -> 0f
        method.returnType == Int::class.javaPrimitiveType -> 0
        method.returnType == Double::class.javaPrimitiveType -> 0.0
        method.returnType == Long::class.javaPrimitiveType -> 0L
        else -> null
    }
}
