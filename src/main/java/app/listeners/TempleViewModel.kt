/*
 * Holds a temple name and id as navigation arguments, and fromBundle rebuilds them from a Bundle.
 * Equality and hashing both cover the two fields.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

class TempleViewModel(
        @JvmField
        val templeName: String = "",
        @JvmField
        val templeId: Int = 0
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempleViewModel) return false
        if (templeName != other.templeName) return false
        if (templeId != other.templeId) return false
        return true
    }

    /**
     * The name's hash is multiplied by 31 and the id is added: a name hashing to 10 with id 4
     * gives 314.
     */
    override fun hashCode(): Int {
        var result = templeName.hashCode()
        result = 31 * result + templeId
        return result
    }

    override fun toString(): String {
        return "CategoryListTempleFragmentArgs(" +
                "templeName=" + templeName +
                ", templeId=" + templeId +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TempleViewModel {
            // The class loader is set before reading so the Bundle unparcels with this app's
            // classes.
            bundle.setClassLoader(TempleViewModel::class.java.classLoader)
            val __templeName: String?
            __templeName = if (bundle.containsKey("templeName")) {
                bundle.getString("templeName")
                    ?: throw IllegalArgumentException("Argument \"templeName\" is marked as non-null but was passed a null value.")

            } else {
                ""
            }
            // A missing "templeId" yields 0, so an explicit 0 cannot be told apart from an absent
            // id.
            val __templeId: Int = if (bundle.containsKey("templeId")) {
                bundle.getInt("templeId")
            } else {
                0
            }
            return TempleViewModel(__templeName, __templeId)
        }
    }
}
