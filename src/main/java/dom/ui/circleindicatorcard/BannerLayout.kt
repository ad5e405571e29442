package dom.ui.circleindicatorcard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame of the home screen's banner (fragment_home.xml): holds the banner image given in the
 * layout; the app calls none of its members.
 */
class BannerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
