// Stand-in for the mediation host's API (its maker's SDK, not to be had here): only what the adapter calls.
package ir.tapsell.mediation.ad.views.banner

import android.content.Context
import android.widget.FrameLayout

class BannerContainer(context: Context) : FrameLayout(context)
