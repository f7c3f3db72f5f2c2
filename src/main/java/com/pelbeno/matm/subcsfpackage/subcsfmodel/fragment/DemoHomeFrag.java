/*
 * Shows the signed-in user's name with code, available limit, mobile and email, read from the
 * static UserData fields, and only fills them when AppUtilities.isUserSessionExpire returns true.
 * ButterKnife binds the views in onCreateView, and the generated binding routes the two button
 * taps to listpage and logout. listpage swaps SubCSFHomeFrag into mainsubcsf_container. logout
 * wipes the session fields, clears AppGlobal.ActiveSession and restarts at LoginActivity in a
 * fresh task.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.LoginActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.UserData;

public class DemoHomeFrag extends Fragment {

    @BindView(R.id.subcsfdemohome_usercode)
    TextView prf_usercode;
    @BindView(R.id.subcsfdemohome_wallet)
    TextView prf_wallet;
    @BindView(R.id.subcsfdemohome_mobile)
    TextView prf_mobile;
    @BindView(R.id.subcsfdemohome_email)
    TextView prf_email;
    @BindView(R.id.subcsfdemohome_listbtn)
    Button subcsfdemohome_listbtn;
    private View Mroot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against the container; the view is attached later by the fragment manager.
        Mroot = inflater.inflate(R.layout.fragment_subcsfdemo_home, null);
        // Binding must run before any field below is touched, since every view field is null until
        // then.
        ButterKnife.bind(this, Mroot);

        // When the check returns false, the text views keep whatever the layout defines.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            String name_usercode = UserData.UserName + " - " + UserData.UserCode;
            prf_usercode.setText(Html.fromHtml(name_usercode));
            // The limit is rendered bold in green by Html.fromHtml; for example an AvlLimit of 500
            // displays as "500 ₹".
            String avl_balance = "<font COLOR='#379432'><b> " + UserData.AvlLimit + " ₹</b></font>";
            prf_wallet.setText(Html.fromHtml(avl_balance));
            prf_mobile.setText(UserData.Mobile);
            prf_email.setText(UserData.Email);

        }

        return Mroot;
    }


    @OnClick(R.id.subcsfdemohome_listbtn)
    void listpage() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment listpage = new SubCSFHomeFrag();
        // The back stack entry lets Back pop the list and return to this screen.
        fragmentTransaction.replace(R.id.mainsubcsf_container, listpage).addToBackStack(DemoHomeFrag.class.getName());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.subcsfdemohome_logout)
    void logout() {
        // Identity and session values are reset to empty strings or zero so nothing from the old
        // session lingers in the static holder.
        UserData.UserId = 0;
        UserData.UserCode = "";
        UserData.UserName = "";
        UserData.Mobile = "";
        UserData.Email = "";
        UserData.SessionKey = "";
        UserData.UserType = 0;
        UserData.ParentId = 0;
        AppGlobal.ActiveSession = false;

        Intent loginpage = new Intent(getActivity(), LoginActivity.class);
        loginpage.putExtra("message", "");
        // These flags clear the existing task, so Back from the login screen cannot reach this
        // fragment again.
        loginpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginpage);

    }


}
