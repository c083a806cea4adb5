/*
 * Serves a fixed list of fragments to a view pager, one page per list entry, and gives pages 0 to
 * 4 fixed Korean titles; any other position gets an empty title.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	private ArrayList<Fragment> fragments;

	public MainPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// The page count follows the list, so a title matches its fragment only while the list
		// keeps the order of the title switch.
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {

		switch (position) {
			case 0:
				return "즐겨찾기";
			case 1:
				return "정류소";
			case 2:
				return "버스";
			case 3:
				return "주변검색";
			case 4 :
				return "날씨";
			default:
				return "";
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
