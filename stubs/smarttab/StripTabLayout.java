// Stand-in for SmartTabLayout's internals as MultiActionClickListener2's never-created tab-click
// branch reaches them: the real SmartTabLayout keeps its tab strip and view pager in non-public
// fields, shown here as t and B.
package smarttab;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class StripTabLayout extends SmartTabLayout {
    public ViewGroup t;
    public ViewPager B;

    public StripTabLayout(Context context) {
        super(context);
    }
}
