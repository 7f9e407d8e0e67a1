/*
 * Runs the settings screen: it shows the app version and turns taps on the backup, restore and
 * contact rows into actions. The presenter is injected in onCreate. Views are bound and the
 * fragment attaches itself to the presenter in onViewCreated. Both are released in onDestroyView,
 * so bound fields are valid only between those callbacks. Backup and restore go to the hosting
 * SettingsActivity, and contact opens an email chooser prefilled with device details.
 */
package com.melreza.trackshow.features.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.trackshow.R;
import com.melreza.trackshow.common.BaseFragment;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.ui.settings_activity.SettingsActivity;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements SettingsMVP.View, View.OnClickListener {

    @BindView(R.id.tv_info_version)
    TextView tvVersion;

    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;

    @BindView(R.id.rl_backup)
    RelativeLayout rlBackup;

    @BindView(R.id.rl_restore)
    RelativeLayout rlRestore;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Inject
    SettingsMVP.Presenter presenter;

    private Unbinder unbinder;

    /**
     * Attaches an empty arguments bundle; this class reads nothing from it.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, which runs before onViewCreated, so presenter is already
        // set when setView is called there.
        DaggerSettingsComponent.builder().settingsModule(new SettingsModule()).build().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        rlBackup.setOnClickListener(this);
        rlRestore.setOnClickListener(this);
        rlContact.setOnClickListener(this);
        // Prefixes the version name with v, e.g. a version name of 1.2 displays as v1.2.
        tvVersion.setText("v"+App.getInstance().getVersionName());
        // Attached only after the views are bound, so the presenter never sees a view with unset
        // fields.
        presenter.setView(this);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references and then detaches from the presenter, so neither holds
        // the destroyed view hierarchy.
        unbinder.unbind();
        presenter.setView(null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The casts here assume the host activity is a SettingsActivity; any other host throws
            // ClassCastException on tap.
            case R.id.rl_backup: {
                ((SettingsActivity) getActivity()).startBackup();
            }
            break;
            case R.id.rl_restore: {
                ((SettingsActivity) getActivity()).startRestore();
            }
            break;

            case R.id.rl_contact: {
                Intent intent1 = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI narrows the matching apps to email
                // clients.
                intent1.setData(Uri.parse("mailto:"));
                intent1.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent1.putExtra(Intent.EXTRA_SUBJECT, "Hi " + getResources().getString(R.string.app_name) + " team!" );
                // The body begins with three blank lines for the user's message, followed by the
                // app version, device brand and model, and the Android release with its SDK level.
                intent1.putExtra(Intent.EXTRA_TEXT, "\r\n\r\n\r\nTrackshow Version: "+ App.getInstance().getVersionName()+"\nPhone model: " + Build.BRAND + " " + Build.MODEL + "\nAndroid Vesrion: " + Build.VERSION.RELEASE+" ("+Build.VERSION.SDK_INT+")");
                try {
                    getActivity().startActivity(Intent.createChooser(intent1, "Send via email"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), getString(R.string.no_email_client), Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }


}
