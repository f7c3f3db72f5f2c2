/*
 * Shows the signed-in user's name and code, available limit, mobile and email, all read from
 * UserData's shared static fields, and offers a logout action. Logout resets those shared fields
 * and AppGlobal.ActiveSession, then opens LoginActivity in a fresh task.
 */
package com.pelbeno.matm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.LoginActivity;
import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.models.UserData;

public class ProfileFragment extends Fragment {

    @BindView(R.id.prf_usercode)
    TextView prf_usercode;
    @BindView(R.id.prf_wallet)
    TextView prf_wallet;
    @BindView(R.id.prf_mobile)
    TextView prf_mobile;
    @BindView(R.id.prf_email)
    TextView prf_email;
    @BindView(R.id.prf_logout)
    LinearLayout prf_logout;
    private View Mroot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Mroot = inflater.inflate(R.layout.fragment_profile, null);
        ButterKnife.bind(this,Mroot);
        // The fields are filled only when isUserSessionExpire returns true; otherwise they keep
        // what the layout defines.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            // The name and code are also passed through Html.fromHtml, so any markup characters in
            // them are interpreted rather than shown as typed.
            String nm_code = UserData.UserName + " - " +
                    UserData.UserCode;
            prf_usercode.setText(Html.fromHtml(nm_code));
            String wallet_limit = "<font COLOR='#379432'><b> " +
                    UserData.AvlLimit + " \u20b9</b></font>";
            prf_wallet.setText(Html.fromHtml(wallet_limit));
            prf_mobile.setText(UserData.Mobile);
            prf_email.setText(UserData.Email);
        }
        return Mroot;
    }

    @OnClick(R.id.prf_logout)
    void logout(){
        // Resets the user fields to zero, empty or false so that later screens see no signed-in
        // user.
        UserData.UserId = 0;
        UserData.UserCode = "";
        UserData.UserName = "";
        UserData.Mobile = "";
        UserData.Email = "";
        UserData.SessionKey = "";
        UserData.UserType = 0;
        UserData.ParentId = 0;
        AppGlobal.ActiveSession = false;
        UserData.easypay = false;
        UserData.YMTGRP = false;
        UserData.IsEkoGrp = false;
        // The "message" extra is sent empty, so the login screen gets no message to show.
        Intent intent = new Intent(getActivity(), LoginActivity.class).putExtra("message", "");
        // Start the login screen in a fresh task so the back stack is cleared
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
