/*
 * Builds the About view. The name line shows app_name, and the version line formats about_version
 * with the installed package's versionName, which is read from the package manager each time the
 * view is created.
 */
package fragments;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AngleApp.GoodMorningNightFeeling.R;

/**
 * About screen: the app's name and the installed version.
 */
public class AboutFragment extends Fragment {
    public TextView nameText;
    public TextView versionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        this.nameText = view.findViewById(R.id.text_about_name);
        this.versionText = view.findViewById(R.id.text_about_version);
        this.nameText.setText(getString(R.string.app_name));
        String version;
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        this.versionText.setText(getString(R.string.about_version, version));
        return view;
    }
}
