package kotlin.k

/**
 * Holds the platform line separator; the not-null assertion throws at first access if the property
 * is unset.
 */
internal object s {
    /** Line separator string */
    @JvmField
    val a: String = System.getProperty("line.separator")!!
}
