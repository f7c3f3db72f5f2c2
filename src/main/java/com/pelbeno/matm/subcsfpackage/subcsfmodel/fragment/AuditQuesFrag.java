/*
 * Walks the user through the audit questions held in AppGlobal.auditQuestionArrayList one at a
 * time, showing each as radio buttons, checkboxes or a text field according to its type code, and
 * skipping dependent questions when the previous answer does not call for them. When the view is
 * created and a network is available, it fetches the last saved answers and merges them into a
 * fresh question set; otherwise it starts with an empty set. The action button validates the
 * screen, writes the answer back into the shared list and advances attemptQuesIndex. Moving past
 * the last question starts a location service, and its "lat/long" callback to getEvent with
 * position -1 builds the JSON request. That request is then posted, or kept in shared preferences
 * when it cannot be sent. A photo attachment is scaled to 300 px and held in imageData as
 * comma-separated unsigned byte values until the answer is saved.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.AuditAPIMethods;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.AuditQuestion;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.OptionData;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.PumpQuestionDataB;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.activity.SubCSFMainActivity;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.adapter.AuditQueNumberList;
import com.pelbeno.matm.subcsfpackage.subcsfmodel.locservices.LocationForegroundService;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditQuesFrag extends Fragment implements TaskEventInteface, ApiDataInterface {

    /**
     * Root view from onCreateView; its window token is also used by renderQuestion to hide the
     * soft keyboard.
     */
    private View Mroot;
    /**
     * Fragment arguments; they must carry the int "cspid", which is read both when fetching
     * previous answers and when building the request.
     */
    private Bundle bundle;
    @BindView(R.id.auditque_main_tag)
    TextView auditque_main_tag;
    @BindView(R.id.auditque_ques_tag)
    TextView auditque_ques_tag;
    @BindView(R.id.auditque_multiselection_layout)
    LinearLayout auditque_multiselection_layout;
    @BindView(R.id.auditque_multi_block1)
    LinearLayout auditque_multi_block1;
    @BindView(R.id.auditque_multi_block2)
    LinearLayout auditque_multi_block2;
    @BindView(R.id.auditque_multi_block3)
    LinearLayout auditque_multi_block3;
    @BindView(R.id.auditque_multi_block4)
    LinearLayout auditque_multi_block4;
    @BindView(R.id.auditque_multi_1)
    CheckBox auditque_multi_1;
    @BindView(R.id.auditque_multi_2)
    CheckBox auditque_multi_2;
    @BindView(R.id.auditque_multi_3)
    CheckBox auditque_multi_3;
    @BindView(R.id.auditque_multi_4)
    CheckBox auditque_multi_4;
    @BindView(R.id.auditque_multi_5)
    CheckBox auditque_multi_5;
    @BindView(R.id.auditque_multi_6)
    CheckBox auditque_multi_6;
    @BindView(R.id.auditque_multi_7)
    CheckBox auditque_multi_7;
    @BindView(R.id.auditque_multi_8)
    CheckBox auditque_multi_8;
    /**
     * Holds the six radio buttons; calling clearCheck on this group in defInvisible removes any
     * choice left over from the previous question.
     */
    @BindView(R.id.auditque_singleselection_layout)
    RadioGroup auditque_singleselection_layout;
    @BindView(R.id.auditque_single_1)
    RadioButton auditque_single_1;
    @BindView(R.id.auditque_single_2)
    RadioButton auditque_single_2;
    @BindView(R.id.auditque_single_3)
    RadioButton auditque_single_3;
    @BindView(R.id.auditque_single_4)
    RadioButton auditque_single_4;
    @BindView(R.id.auditque_single_5)
    RadioButton auditque_single_5;
    @BindView(R.id.auditque_single_6)
    RadioButton auditque_single_6;
    @BindView(R.id.auditque_remarksinput_layout)
    TextInputLayout auditque_remarksinput_layout;
    @BindView(R.id.auditque_remarks_input)
    EditText auditque_remarks_input;
    /**
     * Upload area, shown only when an option with event code "U" is tapped; IsValidateAndSave
     * checks whether it is on screen before it requires a photo.
     */
    @BindView(R.id.auditque_upload_layout)
    LinearLayout auditque_upload_layout;
    @BindView(R.id.auditque_upload_attachpath)
    TextView auditque_upload_attachpath;
    @BindView(R.id.auditque_upload_tag)
    TextView auditque_upload_tag;
    @BindView(R.id.auditque_upload_btn)
    RelativeLayout auditque_upload_btn;
    @BindView(R.id.auditque_numberlist_recycle)
    RecyclerView auditque_numberlist_recycle;
    @BindView(R.id.auditque_action_btn)
    Button auditque_action_btn;
    /**
     * Progress overlay, shown while the post is in flight; every path in getResponse hides it
     * again.
     */
    @BindView(R.id.auditque_process_screen)
    LinearLayout auditque_process_screen;

    /**
     * Index of the question on screen. action and the skip path advance it, and getEvent sets it
     * when a number is tapped. Reaching the list size triggers submission, after which
     * renderQuestion pulls it back to the last index.
     */
    private int attemptQuesIndex = 0;
    /**
     * imageData holds the encoded photo for the current question; defInvisible clears it on every
     * render, so a photo must be chosen after its question appears. file_name is the last chosen
     * file's name.
     */
    private String imageData = "", file_name = "", output = "";

    /**
     * Static so code with no reference to this fragment can send events to it; it is set to this
     * instance just before the location service starts.
     */
    public static TaskEventInteface subTaskEventInteface;
    /**
     * postreq keeps the last JSON built by bindRequest and is cleared after a successful post;
     * api_tag tells getResponse which call answered, either "prevdata" or "post".
     */
    private String postreq = "", api_tag = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        Mroot = inflater.inflate(R.layout.fragment_auditquestion, null);

        // Binding must come first, because every later step, including the @OnClick handlers,
        // works on the bound fields.
        ButterKnife.bind(this, Mroot);

        // getArguments may return null; the getInt calls below would then throw, and the catch
        // reports the error.
        bundle = getArguments();

        // Questions load only when isUserSessionExpire returns true; otherwise the empty layout is
        // returned and nothing is rendered.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                if (AppUtilities.isNetworkConnected(getActivity())) {
                    // api_tag must be set before the call, because getResponse branches on it to
                    // treat this reply as the previous-answer list.
                    api_tag = "prevdata";
                    AuditAPIMethods.ListLastAuditResponse(AppGlobal.userData.UserId, bundle.getInt("cspid"), this);
                } else {
                    // The instance is discarded and the constructor is called only for its effect;
                    // setupQuestionNumberList and renderQuestion then read
                    // AppGlobal.auditQuestionArrayList.
                    new PumpQuestionDataB();
                    setupQuestionNumberList();
                    renderQuestion(attemptQuesIndex);
                }
            } catch (Exception ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
        return Mroot;
    }


    /**
     * Adapter for the numbered strip; renderQuestion notifies it after every render so the strip
     * redraws with the current progress.
     */
    private AuditQueNumberList auditQueNumberList;

    /**
     * Builds one label per question, counting from one, and shows them in a horizontal list. The
     * adapter gets this fragment as its event listener, and getEvent handles "changequestion" by
     * jumping straight to the given index.
     */
    private void setupQuestionNumberList() throws Exception {
        ArrayList<String> numList = new ArrayList<String>();
        // With 30 questions the labels run "1" to "30", and label n stands for list index n-1.
        for (int i = 0; i < AppGlobal.auditQuestionArrayList.size(); i++) {
            numList.add(String.valueOf(i + 1));
        }
        auditQueNumberList = new AuditQueNumberList(numList, getActivity(), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        auditque_numberlist_recycle.setLayoutManager(mLayoutManager);
        auditque_numberlist_recycle.setAdapter(auditQueNumberList);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations last 1000 ms each; the separate fade below handles only the
        // first appearance.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        auditque_numberlist_recycle.setItemAnimator(itemAnimator);
        // One-shot listener that removes itself first, so the fade runs on the first draw pass
        // only. Each visible child fades from 0 to 1 over 700 ms with a 50 ms stagger, so child 3
        // starts after 150 ms.
        auditque_numberlist_recycle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                auditque_numberlist_recycle.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < auditque_numberlist_recycle.getChildCount(); i++) {
                    View v = auditque_numberlist_recycle.getChildAt(i);
                    v.setAlpha(0.0f);
                    v.animate().alpha(1.0f)
                            .setDuration(700)
                            .setStartDelay(i * 50)
                            .start();
                }
                // Returning true lets the current frame draw; the children start transparent and
                // then animate in.
                return true;
            }


        });
    }


    /**
     * Shows the question at position, or starts submission when position equals the list size.
     * Questions whose dependency fails are marked attempted and skipped by recursion. The
     * precondition is 0 <= position <= size, since a larger value reaches get() and throws.
     */
    private void renderQuestion(int position) throws Exception {
        // Hides any keyboard left open by a previous text answer before the new widgets appear.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);


        // Button label: "Submit" on the last index and at or past the end, "Next" everywhere else.
        // With 30 questions, indices 0 to 28 show "Next" and index 29 shows "Submit".
        if (position == AppGlobal.auditQuestionArrayList.size() - 1) {
            auditque_action_btn.setText("Submit");
        } else if (position < AppGlobal.auditQuestionArrayList.size()) {
            auditque_action_btn.setText("Next");
        } else if (position == AppGlobal.auditQuestionArrayList.size()) {
            auditque_action_btn.setText("Submit");
        } else {
            auditque_action_btn.setText("Submit");
        }

        // Every question has been passed. The index is set back to the last valid entry so later
        // lookups by attemptQuesIndex stay in range, and the post happens in getEvent once a
        // location arrives.
        if (position == AppGlobal.auditQuestionArrayList.size()) {
            attemptQuesIndex = AppGlobal.auditQuestionArrayList.size() - 1;
            startLocationUpdates();
        } else {
            // Type codes: "S" for single choice, "M" for multi choice and "T" for text. The
            // suffixes "/NQ", "/PQ" and "/PNQ" make a question depend on the answer at position-1,
            // so a dependent type must never sit at index 0. IsCnt true means show it.
            AuditQuestion pumpQuestion = AppGlobal.auditQuestionArrayList.get(position);
            // Dependent questions are shown only when the previous answer allows it; otherwise they are skipped
            boolean IsCnt = false;
            // Plain "S" is tested with equals before the contains check, so it is always shown.
            if (pumpQuestion.getQues_type().equals("S")) {
                IsCnt = true;
            } else if (pumpQuestion.getQues_type().contains("S")) {

                // S/NQ is shown only when the previous answer is exactly "No". A "Yes" clears the
                // answers at indices 4 through 10 and marks them mandatory, and this question is
                // then skipped. Any other previous answer also skips it, but clears nothing.
                if (pumpQuestion.getQues_type().equals("S/NQ")) {
                    if (AppGlobal.auditQuestionArrayList.get(position - 1).getQues_ans().equals("No")) {
                        IsCnt = true;
                    } else if (AppGlobal.auditQuestionArrayList.get(position - 1).getQues_ans().equals("Yes")) {

                        // These fixed indices tie the code to the order in which the question set
                        // is built; reordering the list means changing these bounds.
                        for (int i = 4; i < 11; i++) {
                            AppGlobal.auditQuestionArrayList.get(i).setQues_ans("");
                            AppGlobal.auditQuestionArrayList.get(i).setMandYN(true);
                        }

                    }
                } else if (pumpQuestion.getQues_type().equals("S/PQ")) {
                    // S/PQ is shown whenever the previous question has any non-empty answer,
                    // whatever its value.
                    if (!AppGlobal.auditQuestionArrayList.get(position - 1).getQues_ans().equals("")) {
                        IsCnt = true;
                    }
                }
            } else if (pumpQuestion.getQues_type().equals("M")) {
                IsCnt = true;
            } else if (pumpQuestion.getQues_type().equals("T")) {
                IsCnt = true;
            } else if (pumpQuestion.getQues_type().contains("T")) {
                // T/PNQ and T/PQ follow the same rule as S/PQ: a non-empty previous answer shows
                // the question.
                if (pumpQuestion.getQues_type().equals("T/PNQ") || pumpQuestion.getQues_type().equals("T/PQ")) {
                    if (!AppGlobal.auditQuestionArrayList.get(position - 1).getQues_ans().equals("")) {
                        IsCnt = true;
                    }
                } else if (pumpQuestion.getQues_type().equals("T/NQ")) {
                    // T/NQ is shown when the previous answer is "No". On "Yes" it clears indices
                    // 28 and 29 when at position 28, including this question itself, and otherwise
                    // clears 23 through 26; the question is then skipped.
                    if (AppGlobal.auditQuestionArrayList.get(position - 1).getQues_ans().equals("No")) {
                        IsCnt = true;
                    } else if (AppGlobal.auditQuestionArrayList.get(position - 1).getQues_ans().equals("Yes")) {
                        if (position == 28) {
                            for (int i = 28; i < 30; i++) {
                                AppGlobal.auditQuestionArrayList.get(i).setQues_ans("");
                                AppGlobal.auditQuestionArrayList.get(i).setMandYN(true);
                            }
                        } else {
                            for (int i = 23; i < 27; i++) {
                                AppGlobal.auditQuestionArrayList.get(i).setQues_ans("");
                                AppGlobal.auditQuestionArrayList.get(i).setMandYN(true);
                            }
                        }

                    }
                }
            }

            // Skip path. Every caller passes attemptQuesIndex as position, so this marks the
            // current question attempted and moves on. A run of skips recurses until a shown
            // question or the end of the list, and the end leads into submission.
            if (IsCnt == false) {
                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).setAttemptYN(true);
                attemptQuesIndex++;
                renderQuestion(attemptQuesIndex);
            } else {
                // contains("S") is also true for plain "S", so this branch draws every
                // single-choice type and also sets the module name as the heading.
                if (pumpQuestion.getQues_type().contains("S") && IsCnt == true) {
                    // Resets all widgets and attachment state first; the checked states set below
                    // would otherwise be mixed with the previous question's.
                    defInvisible();
                    auditque_singleselection_layout.setVisibility(View.VISIBLE);
                    auditque_main_tag.setText(pumpQuestion.getModulename());
                    auditque_ques_tag.setText(pumpQuestion.getQues_tag());
                    // Options map by index to the six radio buttons, and any option past the sixth
                    // is not drawn. A saved answer is restored by an exact match with an option
                    // tag.
                    for (int i = 0; i < pumpQuestion.getOptionData().size(); i++) {
                        OptionData pumpOptionData = pumpQuestion.getOptionData().get(i);
                        if (i == 0) {
                            auditque_single_1.setVisibility(View.VISIBLE);
                            auditque_single_1.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_1.setChecked(true);
                            }
                        } else if (i == 1) {
                            auditque_single_2.setVisibility(View.VISIBLE);
                            auditque_single_2.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_2.setChecked(true);
                            }
                        } else if (i == 2) {
                            auditque_single_3.setVisibility(View.VISIBLE);
                            auditque_single_3.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_3.setChecked(true);
                            }
                        } else if (i == 3) {
                            auditque_single_4.setVisibility(View.VISIBLE);
                            auditque_single_4.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_4.setChecked(true);
                            }
                        } else if (i == 4) {
                            auditque_single_5.setVisibility(View.VISIBLE);
                            auditque_single_5.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_5.setChecked(true);
                            }
                        } else if (i == 5) {
                            auditque_single_6.setVisibility(View.VISIBLE);
                            auditque_single_6.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_6.setChecked(true);
                            }
                        }
                    }
                } else if (pumpQuestion.getQues_type().equals("S") && IsCnt == true) {
                    defInvisible();
                    auditque_singleselection_layout.setVisibility(View.VISIBLE);
                    auditque_ques_tag.setText(pumpQuestion.getQues_tag());
                    for (int i = 0; i < pumpQuestion.getOptionData().size(); i++) {
                        OptionData pumpOptionData = pumpQuestion.getOptionData().get(i);
                        if (i == 0) {
                            auditque_single_1.setVisibility(View.VISIBLE);
                            auditque_single_1.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_1.setChecked(true);
                            }
                        } else if (i == 1) {
                            auditque_single_2.setVisibility(View.VISIBLE);
                            auditque_single_2.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_2.setChecked(true);
                            }
                        } else if (i == 2) {
                            auditque_single_3.setVisibility(View.VISIBLE);
                            auditque_single_3.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_3.setChecked(true);
                            }
                        } else if (i == 3) {
                            auditque_single_4.setVisibility(View.VISIBLE);
                            auditque_single_4.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_4.setChecked(true);
                            }
                        } else if (i == 4) {
                            auditque_single_5.setVisibility(View.VISIBLE);
                            auditque_single_5.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_5.setChecked(true);
                            }
                        } else if (i == 5) {
                            auditque_single_6.setVisibility(View.VISIBLE);
                            auditque_single_6.setText(pumpOptionData.getOpn_tag());
                            if (pumpOptionData.getOpn_tag().equals(AppGlobal.auditQuestionArrayList.get(position).getQues_ans())) {
                                auditque_single_6.setChecked(true);
                            }
                        }
                    }
                } else if (pumpQuestion.getQues_type().equals("M")) {
                    defInvisible();
                    auditque_multiselection_layout.setVisibility(View.VISIBLE);
                    auditque_ques_tag.setText(pumpQuestion.getQues_tag());
                    for (int i = 0; i < pumpQuestion.getOptionData().size(); i++) {
                        OptionData pumpOptionData = pumpQuestion.getOptionData().get(i);
                        if (i == 0) {
                            auditque_multi_block1.setVisibility(View.VISIBLE);
                            auditque_multi_1.setVisibility(View.VISIBLE);
                            auditque_multi_1.setText(pumpOptionData.getOpn_tag());
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_1.setChecked(true);
                            }
                        } else if (i == 1) {
                            auditque_multi_2.setVisibility(View.VISIBLE);
                            auditque_multi_2.setText(pumpOptionData.getOpn_tag());
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_2.setChecked(true);
                            }
                        } else if (i == 2) {
                            auditque_multi_block2.setVisibility(View.VISIBLE);
                            auditque_multi_3.setVisibility(View.VISIBLE);
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_3.setChecked(true);
                            }
                            auditque_multi_3.setText(pumpOptionData.getOpn_tag());
                        } else if (i == 3) {
                            auditque_multi_4.setVisibility(View.VISIBLE);
                            auditque_multi_4.setText(pumpOptionData.getOpn_tag());
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_4.setChecked(true);
                            }
                        } else if (i == 4) {
                            auditque_multi_block3.setVisibility(View.VISIBLE);
                            auditque_multi_5.setVisibility(View.VISIBLE);
                            auditque_multi_5.setText(pumpOptionData.getOpn_tag());
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_5.setChecked(true);
                            }
                        } else if (i == 5) {
                            auditque_multi_6.setVisibility(View.VISIBLE);
                            auditque_multi_6.setText(pumpOptionData.getOpn_tag());
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_6.setChecked(true);
                            }
                        } else if (i == 6) {
                            auditque_multi_block4.setVisibility(View.VISIBLE);
                            auditque_multi_7.setVisibility(View.VISIBLE);
                            auditque_multi_7.setText(pumpOptionData.getOpn_tag());
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_7.setChecked(true);
                            }
                        } else if (i == 7) {
                            auditque_multi_8.setVisibility(View.VISIBLE);
                            auditque_multi_8.setText(pumpOptionData.getOpn_tag());
                            if (AppGlobal.auditQuestionArrayList.get(position).getQues_ans().contains(pumpOptionData.getOpn_tag())) {
                                auditque_multi_8.setChecked(true);
                            }
                        }
                    }
                } else if (pumpQuestion.getQues_type().equals("T") && IsCnt == true) {
                    defInvisible();
                    auditque_remarksinput_layout.setVisibility(View.VISIBLE);
                    auditque_remarks_input.setVisibility(View.VISIBLE);
                    auditque_remarks_input.setHint(pumpQuestion.getQues_tag());
                    auditque_ques_tag.setText(pumpQuestion.getQues_tag());

                    // Restores the saved answer, which is empty on the first visit; defInvisible
                    // has already cleared the field.
                    auditque_remarks_input.setText(AppGlobal.auditQuestionArrayList.get(position).getQues_ans());

                } else if (pumpQuestion.getQues_type().contains("T") && IsCnt == true) {
                    defInvisible();
                    auditque_remarksinput_layout.setVisibility(View.VISIBLE);
                    auditque_remarks_input.setVisibility(View.VISIBLE);
                    auditque_remarks_input.setHint(pumpQuestion.getQues_tag());
                    auditque_ques_tag.setText(pumpQuestion.getQues_tag());

                    auditque_remarks_input.setText(AppGlobal.auditQuestionArrayList.get(position).getQues_ans());

                }

                // Redraws the number strip and scrolls it so the current question's number is in
                // view.
                auditQueNumberList.notifyDataSetChanged();
                auditque_numberlist_recycle.getLayoutManager().scrollToPosition(attemptQuesIndex);
            }
        }
    }

    /**
     * Clears the attachment state, hides and unchecks every option widget, empties the text field
     * and resets the attachment label. It then picks the keyboard type from the current question's
     * tag, so attemptQuesIndex must already point at a valid question.
     */
    private void defInvisible() {
        imageData = "";
        file_name = "";
        output = "";


        // Rows become GONE so unused rows collapse. Checkboxes become INVISIBLE, so a row with one
        // option still keeps the space of its second box.
        auditque_multi_block1.setVisibility(View.GONE);
        auditque_multi_block2.setVisibility(View.GONE);
        auditque_multi_block3.setVisibility(View.GONE);
        auditque_multi_block4.setVisibility(View.GONE);

        auditque_multi_1.setVisibility(View.INVISIBLE);
        auditque_multi_2.setVisibility(View.INVISIBLE);
        auditque_multi_3.setVisibility(View.INVISIBLE);
        auditque_multi_4.setVisibility(View.INVISIBLE);
        auditque_multi_5.setVisibility(View.INVISIBLE);
        auditque_multi_6.setVisibility(View.INVISIBLE);
        auditque_multi_7.setVisibility(View.INVISIBLE);
        auditque_multi_8.setVisibility(View.INVISIBLE);
        auditque_multi_1.setChecked(false);
        auditque_multi_2.setChecked(false);
        auditque_multi_3.setChecked(false);
        auditque_multi_4.setChecked(false);
        auditque_multi_5.setChecked(false);
        auditque_multi_6.setChecked(false);
        auditque_multi_7.setChecked(false);
        auditque_multi_8.setChecked(false);


        auditque_singleselection_layout.setVisibility(View.GONE);
        auditque_single_1.setVisibility(View.INVISIBLE);
        auditque_single_2.setVisibility(View.INVISIBLE);
        auditque_single_3.setVisibility(View.INVISIBLE);
        auditque_single_4.setVisibility(View.INVISIBLE);
        auditque_single_5.setVisibility(View.INVISIBLE);
        auditque_single_6.setVisibility(View.INVISIBLE);
        // Without clearCheck the radio group would carry the previous question's choice into this
        // one.
        auditque_singleselection_layout.clearCheck();
        auditque_remarksinput_layout.setVisibility(View.GONE);
        auditque_remarks_input.setText("");
        auditque_upload_attachpath.setText("No file chosen");
        // The text field is shared by all text questions, so its input type is set again on every
        // render: a phone keypad for the mobile-number question, an email keyboard for the email
        // question, plain text otherwise.
        if(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getQues_tag().contains("Mobile number of Sub KO")){
            auditque_remarks_input.setInputType(InputType.TYPE_CLASS_PHONE);

        }else if(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getQues_tag().contains("Email id of Sub KO")){
            auditque_remarks_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }else{
            auditque_remarks_input.setInputType(InputType.TYPE_CLASS_TEXT);

        }

        // Upload stays hidden until optionMetaDataVisible shows it for an option with event "U".
        auditque_upload_layout.setVisibility(View.GONE);

    }

    /**
     * The static running flag is set here, before startService returns; the action string on the
     * intent selects start mode.
     */
    private void startLocService() {
        Intent intent = new Intent(getActivity(), LocationForegroundService.class);
        intent.setAction("com.roinet.xpresso.locservices.action.startforeground");
        LocationForegroundService.IS_SERVICE_RUNNING = true;
        getActivity().startService(intent);

    }

    /**
     * Stops the location service once getEvent has received the end position.
     */
    private void stopLocService() {
        Intent intent = new Intent(getActivity(), LocationForegroundService.class);
        intent.setAction("com.roinet.xpresso.locservices.action.stopforeground");
        getActivity().stopService(intent);
    }

    /**
     * Set true only when fine location permission is found granted in startLocationUpdates;
     * getEvent refuses to submit unless it is true.
     */
    private boolean locPermission = false;

    /**
     * When permission is granted, registers this fragment and starts the service. Otherwise it
     * asks through the host activity with request code 1, which this fragment's handler does not
     * process. After granting, pressing Submit again runs this method once more.
     */
    protected void startLocationUpdates() {


        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            locPermission = true;

            if (locPermission == true) {
                subTaskEventInteface = this;
                startLocService();

            } else {
                AppUtilities.showMessageDialog(getActivity(), "Required permission has denied by user!!! Kindly give permission to go ahead. ");
            }
        } else {

            ActivityCompat.requestPermissions(SubCSFMainActivity.subacActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }


    }

    /**
     * Two kinds of events arrive here: "changequestion" from the number strip, carrying a list
     * index, and a location result, carrying position -1 with the message "lat/long".
     */
    @Override
    public void getEvent(String message, int data_position) {
        if (message.equals("changequestion")) {
            try {
                // The jump does not validate or save what is on screen; renderQuestion's
                // defInvisible discards unsaved input.
                attemptQuesIndex = data_position;
                renderQuestion(attemptQuesIndex);
            } catch (Exception ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        } else if (data_position == -1) {
            if (locPermission == true) {
                // Split on "/": "12.97/77.59" gives endLat "12.97" and endLong "77.59". A message
                // with no "/" makes locData[1] throw.
                String[] locData = message.split("/");
                SubCSFMainActivity.endLat = locData[0];
                SubCSFMainActivity.endLong = locData[1];

                // One fix is enough for the end position, so the service is stopped right away.
                stopLocService();


                // Stored on the activity; bindRequest stamps its own EndTime from the clock
                // instead of reading this field.
                SubCSFMainActivity.endTime = AppUtilities.getCurrentDateB() + " " + AppUtilities.getCurrentTime();
                if (AppUtilities.isNetworkConnected(getActivity())) {
                    try {
                        auditque_process_screen.setVisibility(View.VISIBLE);
                        // Set before the call so getResponse treats the reply as a post result.
                        api_tag = "post";
                        String requestData = bindRequest();
                        // The reply comes back through getResponse, which hides the overlay and
                        // navigates away on success.
                        AuditAPIMethods.AuditResponseAdd(requestData, this);
                    } catch (Exception ex) {
                        // When building or sending throws, the request is saved under
                        // "audit_backdata" instead. Only one pending audit fits there: a non-empty
                        // value means one is already waiting, and this one is not stored.
                        if (AppGlobal.xpresso_data.getString("audit_backdata", "").equals("")) {
                            AppUtilities.initializeAppData(getActivity());

                            try {
                                SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();
                                editor.putString("audit_backdata", bindRequest());
                                // commit writes synchronously, so the saved audit is on disk
                                // before the dialog appears.
                                editor.commit();
                                AppUtilities.showMessageDialog(getActivity(), "system has saved AUDIT DATA offline successfully . Due to network issue , system could not completed the process . Once network find system will auto post the saved data.");
                            } catch (JSONException jx) {
                                AppUtilities.showErrorDialog(getActivity(), ex);

                            }

                        } else {
                            AppUtilities.showMessageDialog(getActivity(), "System could not save multiple audit data offline!!!");
                        }
                    }
                } else {
                    // Offline: uses the same single-slot save as above, then leaves the audit
                    // screen for the home fragment.
                    if (AppGlobal.xpresso_data.getString("audit_backdata", "").equals("")) {
                        AppUtilities.initializeAppData(getActivity());

                        try {
                            SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();
                            editor.putString("audit_backdata", bindRequest());
                            editor.commit();
                        } catch (JSONException jx) {

                        }

                        AppUtilities.showMessageDialog(getActivity(), "system has saved AUDIT DATA offline successfully . Due to network issue , system could not completed the process . Once network find system will auto post the saved data.");
                        // Replacing the container ends this fragment, so no further question
                        // rendering happens after the save.
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.mainsubcsf_container, new DemoHomeFrag());
                        fragmentTransaction.commit();
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), "System could not save multiple audit data offline!!!");
                    }
                }
            } else {
                AppUtilities.showMessageDialog(getActivity(), "Required permission has denied by user!!! Kindly give permission to go ahead. ");
            }
        }
    }

    /**
     * Event code "R" shows the remarks input with the option's hint, and "U" shows the upload area
     * with the hint as its label. Any other code hides both, so this method never shows the two
     * together.
     */
    private void optionMetaDataVisible(OptionData optionData) {
        if (optionData.getOpn_event().equals("R")) {
            auditque_remarksinput_layout.setVisibility(View.VISIBLE);
            auditque_remarks_input.setHint(optionData.getRemarks_hint());
            auditque_upload_layout.setVisibility(View.GONE);
        } else if (optionData.getOpn_event().equals("U")) {
            auditque_remarksinput_layout.setVisibility(View.GONE);
            auditque_upload_tag.setText(optionData.getRemarks_hint());
            auditque_upload_layout.setVisibility(View.VISIBLE);
        } else {
            auditque_remarksinput_layout.setVisibility(View.GONE);
            auditque_upload_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Checkbox n maps to option n-1 of the current question. The handler fires on every click,
     * including unchecking, so the extra field shown follows the last tapped box.
     */
    @OnClick(R.id.auditque_multi_1)
    void multi1() {
        optionMetaDataVisible(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(0)
        );
    }

    @OnClick(R.id.auditque_multi_2)
    void multi2() {
        optionMetaDataVisible(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(1));
    }

    @OnClick(R.id.auditque_multi_3)
    void multi3() {
        optionMetaDataVisible(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(2));
    }

    @OnClick(R.id.auditque_multi_4)
    void multi4() {
        optionMetaDataVisible(
                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(3));
    }

    @OnClick(R.id.auditque_multi_5)
    void multi5() {
        optionMetaDataVisible(

                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(4));
    }

    @OnClick(R.id.auditque_multi_6)
    void multi6() {
        optionMetaDataVisible(

                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(5));
    }

    @OnClick(R.id.auditque_multi_7)
    void multi7() {
        optionMetaDataVisible(
                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(6));
    }

    @OnClick(R.id.auditque_multi_8)
    void multi8() {
        optionMetaDataVisible(
                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(7));
    }

    /**
     * Radio button n likewise maps to option n-1; the handler runs on each tap even when that
     * button is already selected.
     */
    @OnClick(R.id.auditque_single_1)
    void single1() {
        optionMetaDataVisible(
                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(0));
    }

    @OnClick(R.id.auditque_single_2)
    void single2() {
        optionMetaDataVisible(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(1));

    }

    @OnClick(R.id.auditque_single_3)
    void single3() {
        optionMetaDataVisible(
                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(2));
    }

    @OnClick(R.id.auditque_single_4)
    void single4() {
        optionMetaDataVisible(
                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(3));
    }

    @OnClick(R.id.auditque_single_5)
    void single5() {
        optionMetaDataVisible(

                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(4));
    }

    @OnClick(R.id.auditque_single_6)
    void single6() {
        optionMetaDataVisible(

                AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getOptionData().get(5));
    }

    /**
     * Reads the widgets for the question at position and writes the answer, remarks and attachment
     * into that list entry. It returns true when a valid answer was captured. It returns false
     * when nothing is chosen or the text is invalid, and action turns that into a message.
     */
    private boolean IsValidateAndSave(int position) throws Exception {
        AuditQuestion auditQuestion = AppGlobal.auditQuestionArrayList.get(position);
        // Single-choice types. For S/NQ with a previous answer of "Yes", the answers at indices 4
        // through 9 are cleared here as well.
        if (auditQuestion.getQues_type().equals("S") || auditQuestion.getQues_type().equals("S/NQ") || auditQuestion.getQues_type().equals("S/PQ")) {
            if (auditQuestion.getQues_type().equals("S/NQ")) {
                if (AppGlobal.auditQuestionArrayList.get(position - 1).getQues_ans().equals("Yes")) {
                    for (int i = 4; i < 10; i++) {
                        AppGlobal.auditQuestionArrayList.get(i).setQues_ans("");
                    }
                }
            }
            // Returns at the first checked radio button. If none is checked, the loop ends and
            // control reaches the final return false.
            for (int i = 0; i < auditQuestion.getOptionData().size(); i++) {
                OptionData auditOptionData = auditQuestion.getOptionData().get(i);
                if (i == 0) {
                    if (auditque_single_1.isChecked()) {
                        auditOptionData.setOpn_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setQues_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setRemarks_ans(auditque_remarks_input.getText().toString());
                        // Only the first option requires a photo. isShown is true only when the
                        // upload area and all its ancestors are visible, and then an empty
                        // imageData fails validation. Other options save imageData even when it is
                        // empty.
                        boolean ULayShown=auditque_upload_layout.isShown();
                        if(ULayShown){
                            if(!imageData.equals("")){
                                auditQuestion.setRemarks_file(imageData);
                                // Removing and re-adding at the same index keeps the entry in
                                // place in the list.
                                AppGlobal.auditQuestionArrayList.remove(position);
                                AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                                return true;
                            }else{
                                return false;
                            }
                        }else{
                            auditQuestion.setRemarks_file(imageData);
                            AppGlobal.auditQuestionArrayList.remove(position);
                            AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                            return true;
                        }
                    }


                } else if (i == 1) {
                    // Options two to six save the choice, the current remarks text and any
                    // attachment without requiring either.
                    if (auditque_single_2.isChecked()) {
                        auditOptionData.setOpn_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setQues_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setRemarks_file(imageData);
                        auditQuestion.setRemarks_ans(auditque_remarks_input.getText().toString());
                        AppGlobal.auditQuestionArrayList.remove(position);
                        AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                        return true;
                    }
                } else if (i == 2) {
                    if (auditque_single_3.isChecked()) {
                        auditOptionData.setOpn_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setQues_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setRemarks_file(imageData);
                        auditQuestion.setRemarks_ans(auditque_remarks_input.getText().toString());

                        AppGlobal.auditQuestionArrayList.remove(position);
                        AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                        return true;
                    }
                } else if (i == 3) {
                    if (auditque_single_4.isChecked()) {

                        auditOptionData.setOpn_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setQues_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setRemarks_file(imageData);
                        auditQuestion.setRemarks_ans(auditque_remarks_input.getText().toString());

                        AppGlobal.auditQuestionArrayList.remove(position);
                        AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                        return true;
                    }
                } else if (i == 4) {
                    if (auditque_single_5.isChecked()) {
                        auditOptionData.setOpn_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setQues_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setRemarks_file(imageData);
                        auditQuestion.setRemarks_ans(auditque_remarks_input.getText().toString());

                        AppGlobal.auditQuestionArrayList.remove(position);
                        AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                        return true;
                    }

                } else if (i == 5) {
                    if (auditque_single_6.isChecked()) {
                        auditOptionData.setOpn_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setQues_ans(auditOptionData.getOpn_tag());
                        auditQuestion.setRemarks_file(imageData);
                        auditQuestion.setRemarks_ans(auditque_remarks_input.getText().toString());
                        AppGlobal.auditQuestionArrayList.remove(position);
                        AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                        return true;
                    }
                }
            }
        } else if (auditQuestion.getQues_type().equals("M")) {

            // Joins the checked tags with commas. The first option is added bare and the rest with
            // a leading comma: options A and C give "A,C", while options B and C alone give
            // ",B,C".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            for (int i = 0; i < auditQuestion.getOptionData().size(); i++) {
                OptionData pumpOptionData = auditQuestion.getOptionData().get(i);
                if (i == 0) {
                    if (auditque_multi_1.isChecked()) {
                        stringBuilder.append(pumpOptionData.getOpn_tag());
                    }
                } else if (i == 1) {
                    if (auditque_multi_2.isChecked()) {
                        stringBuilder.append("," + pumpOptionData.getOpn_tag());
                    }
                } else if (i == 2) {
                    if (auditque_multi_3.isChecked()) {
                        stringBuilder.append("," + pumpOptionData.getOpn_tag());
                    }
                } else if (i == 3) {
                    if (auditque_multi_4.isChecked()) {
                        stringBuilder.append("," + pumpOptionData.getOpn_tag());
                    }
                } else if (i == 4) {
                    if (auditque_multi_5.isChecked()) {
                        stringBuilder.append("," + pumpOptionData.getOpn_tag());
                    }
                } else if (i == 5) {
                    if (auditque_multi_6.isChecked()) {
                        stringBuilder.append("," + pumpOptionData.getOpn_tag());
                    }
                } else if (i == 6) {
                    if (auditque_multi_7.isChecked()) {
                        stringBuilder.append("," + pumpOptionData.getOpn_tag());
                    }
                } else if (i == 7) {
                    if (auditque_multi_8.isChecked()) {
                        stringBuilder.append("," + pumpOptionData.getOpn_tag());
                    }
                }
            }

            // An empty string means no box was checked, so the question is not saved and action
            // shows an error.
            if (!stringBuilder.toString().equals("")) {
                auditQuestion.setQues_ans(stringBuilder.toString());
                auditQuestion.setRemarks_file(imageData);
                auditQuestion.setRemarks_ans(auditque_remarks_input.getText().toString());

                AppGlobal.auditQuestionArrayList.remove(position);
                AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                return true;

            } else {
                return false;
            }
        } else if (auditQuestion.getQues_type().equals("T") || auditQuestion.getQues_type().equals("T/PNQ") || auditQuestion.getQues_type().equals("T/PQ")
                || auditQuestion.getQues_type().equals("T/NQ")) {
            // Text types need non-empty input. The mobile-number question needs exactly 10
            // characters, checking length only, and the email question must pass
            // AppGlobal.validate. Either failure returns false before anything is stored.
            if (!auditque_remarks_input.getText().toString().equals("")) {
                if(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getQues_tag().contains("Mobile number of Sub KO")){
                    if( !auditque_remarks_input.getText().toString().equals("") && auditque_remarks_input.getText().toString().length()!=10){
                        return false;
                    }
                }
                if(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getQues_tag().contains("Email id of Sub KO")){
                    if(!AppGlobal.validate(auditque_remarks_input.getText().toString())){
                        return false;
                    }
                }
                AppGlobal.auditQuestionArrayList.get(position).setQues_ans(auditque_remarks_input.getText().toString());
                auditQuestion.setQues_ans(auditque_remarks_input.getText().toString());
                auditQuestion.setRemarks_file(imageData);
                AppGlobal.auditQuestionArrayList.remove(position);
                AppGlobal.auditQuestionArrayList.add(position, auditQuestion);
                return true;
            } else {
                return false;
            }

        }


        // Reached for unknown type codes, or for a single-choice question with no option checked.
        return false;
    }

    /**
     * Builds a "UserDetails" array holding one object with user, CSP, session, start and end
     * coordinates, start time, and the current time as EndTime. It also builds a
     * "QuestionResponse" array with one entry per answered question. The same JSON is kept in
     * postreq.
     */
    private String bindRequest() throws JSONException {
        JSONObject requestData = new JSONObject();
        JSONArray LoginJson = new JSONArray();
        JSONObject Lcredentials = new JSONObject();
        // Concatenating with an empty string sends the ids as JSON strings rather than numbers.
        Lcredentials.put("UserId", "" + AppGlobal.userData.UserId);
        Lcredentials.put("CspId", "" + bundle.getInt("cspid"));
        Lcredentials.put("SessionKey", AppGlobal.userData.SessionKey);
        Lcredentials.put("StartLongitude", SubCSFMainActivity.startLong);
        Lcredentials.put("StartLatitude", SubCSFMainActivity.startLat);
        Lcredentials.put("EndLongitude", SubCSFMainActivity.endLong);
        Lcredentials.put("EndLatitude", SubCSFMainActivity.endLat);
        Lcredentials.put("StartTime", SubCSFMainActivity.startTime);
        Lcredentials.put("EndTime", AppUtilities.getCurrentDateB() + " " + AppUtilities.getCurrentTime());
        LoginJson.put(Lcredentials);
        requestData.putOpt("UserDetails", LoginJson);

        JSONArray postaudit = new JSONArray();
        for (int i = 0; i < AppGlobal.auditQuestionArrayList.size(); i++) {
            AuditQuestion auditQuestion = AppGlobal.auditQuestionArrayList.get(i);

            JSONObject postdata = new JSONObject();

            // Questions with an empty answer, whether skipped, cleared or unanswered, are left out
            // of the request entirely.
            if (!auditQuestion.getQues_ans().equals("")) {
                postdata.put("auditquestionid", auditQuestion.getQues_id());
                postdata.put("response", auditQuestion.getQues_ans());
                postdata.put("remarks", auditQuestion.getRemarks_ans());
                // A null attachment is sent as an empty string, so "file" is always present in
                // each entry.
                postdata.put("file", auditQuestion.getRemarks_file() == null ? "" : auditQuestion.getRemarks_file());
                postaudit.put(postdata);
            }

        }
        requestData.putOpt("QuestionResponse", postaudit);


        postreq = requestData.toString();

        return requestData.toString();
    }

    /**
     * Saves and advances on success. On failure it picks the message from the question tag: mobile
     * input of 5 or 11 characters, or left blank, gives the mobile message; an invalid email gives
     * the email message; anything else gives the blank-input message.
     */
    @OnClick(R.id.auditque_action_btn)
    void action() {

        try {


            // On the last question a successful save moves the index to the list size, and
            // renderQuestion then starts the submission.
            if (IsValidateAndSave(attemptQuesIndex) == true) {
                attemptQuesIndex++;
                renderQuestion(attemptQuesIndex);
            } else {
                if(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getQues_tag().contains("Mobile number of Sub KO") && auditque_remarks_input.getText().toString().length()<10){
                    AppUtilities.showMessageDialog(getActivity(), "Mobile number is not valid!!!");
                }else if(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getQues_tag().contains("Mobile number of Sub KO") && auditque_remarks_input.getText().toString().length()>10){
                    AppUtilities.showMessageDialog(getActivity(), "Mobile number is not valid!!!");
                }else  if(AppGlobal.auditQuestionArrayList.get(attemptQuesIndex).getQues_tag().contains("Email id of Sub KO") && !AppGlobal.validate(auditque_remarks_input.getText().toString())){
                    AppUtilities.showMessageDialog(getActivity(), "Email id is not valid!!!");
                }else{
                    AppUtilities.showMessageDialog(getActivity(), "input could not blank!!!");
                }
            }
        } catch (Exception ex) {
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }


    @OnClick(R.id.auditque_upload_btn)
    void selectPick() {
        selectImage();
    }

    /**
     * The camera needs camera and both storage permissions. It writes to the fixed file "tep.JPEG"
     * at the external storage root through the app's FileProvider, using request code 1. The
     * gallery uses code 2, and missing permissions are requested with code 121.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    int storagepermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    int storageWpermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permissionCheck == PackageManager.PERMISSION_GRANTED && storagepermission == PackageManager.PERMISSION_GRANTED
                            && storageWpermission == PackageManager.PERMISSION_GRANTED) {
                        {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(getActivity(), "com.pelbeno.matm.fileprovider", new File(Environment.getExternalStorageDirectory(), "tep.JPEG")));
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                121);
                    }
                } else if (options[item].equals("Choose from Gallery")) {

                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);

                } else if (options[item].equals("Cancel")) {
                    // Cancel only closes the dialog, leaving any earlier attachment and imageData
                    // unchanged.
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    /**
     * Scales so the longer side equals maxSize while keeping the aspect ratio. 4000x3000 with 300
     * gives 300x225, 3000x4000 gives 225x300, and a square goes through the else branch to
     * 300x300. Smaller images are enlarged.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Compresses to JPEG at quality 100 and writes each byte as an unsigned decimal joined by
     * commas: bytes -1 and 16 become "255,16". The work is posted to the main looper, so imageData
     * changes only after the current main-thread task finishes.
     */
    public void getBytesFromBitmap(final Bitmap bitmap) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                for (int i = 0; i < byteArray.length; i++) {
                    if (i == 0) {
                        // Masking with 255 turns the signed byte range -128..127 into 0..255, so
                        // no negative numbers appear in the string.
                        stringBuilder.append(String.valueOf(byteArray[i] & 255));
                    } else {
                        stringBuilder.append("," + String.valueOf(byteArray[i] & 255));
                    }
                }
                imageData = stringBuilder.toString();
            }
        });

    }

    /**
     * Handles only request code 121 and looks only at the first result, the camera permission. If
     * that is granted, it launches the same capture intent as selectImage; other codes fall out of
     * the switch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 121: {

                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(getActivity(), "com.pelbeno.matm.fileprovider", new File(Environment.getExternalStorageDirectory(), "tep.JPEG")));
                    startActivityForResult(intent, 1);


                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Permission denied by user!!! Kindly give permission from setting.");
                }
            }
            return;
        }

    }


    /**
     * Acts only on RESULT_OK. Code 1 reads the captured temp file. Code 2 resolves a gallery pick.
     * Both end by encoding a 300 px version into imageData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                File f = new File(Environment.getExternalStorageDirectory().toString());
                f.mkdirs();
                // Scans the storage root for the temp file the camera wrote to. When found, f
                // switches from the directory to that file.
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("tep.JPEG")) {
                        f = temp;
                        break;
                    }
                }

                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap;
                    bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);

                    File destinationFile;
                    String diratr = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
                    new File(diratr).mkdirs();
                    // The temp capture is deleted once decoded; the bitmap in memory is used for
                    // both the saved copy and the upload data.
                    f.delete();
                    // The copy is named from the current time in milliseconds plus ".JPEG", so
                    // repeated captures do not overwrite each other.
                    String fname = String.valueOf(System.currentTimeMillis());
                    file_name = fname + ".JPEG";
                    destinationFile = new File(diratr, file_name);
                    auditque_upload_attachpath.setText(destinationFile.getAbsolutePath());
                    OutputStream outFile = null;
                    outFile = new FileOutputStream(destinationFile);
                    try {
                        // A full-size copy is written at quality 85 into an app subdirectory; the
                        // upload data is encoded separately from the 300 px version.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                        getBytesFromBitmap(getResizedBitmap(bitmap, 300));
                        outFile.flush();
                    } finally {
                        // The finally block closes the file even when compress or encoding throws;
                        // the catches below then report the error.
                        outFile.close();
                    }

                } catch (FileNotFoundException e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                } catch (IOException e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            } else if (requestCode == 2) {
                // Asks the media store for a file path. When one exists, the name is its last
                // segment and the image is decoded from the path; otherwise the URI's last segment
                // and a content stream are used.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Bitmap thumbnail;
                if (picturePath != null) {
                    // For example, "/sdcard/DCIM/img1.jpg" splits on "/" and yields "img1.jpg".
                    String[] amt = picturePath.split("/");
                    file_name = amt[amt.length - 1];
                    thumbnail = (BitmapFactory.decodeFile(picturePath));
                } else {
                    file_name = selectedImage.getLastPathSegment();
                    picturePath = selectedImage.toString();
                    // try-with-resources closes the stream after decoding; a read failure is
                    // reported and the method returns without touching imageData.
                    try (InputStream in = getActivity().getContentResolver().openInputStream(selectedImage)) {
                        thumbnail = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        AppUtilities.showErrorDialog(getActivity(), e);
                        return;
                    }
                }
                auditque_upload_attachpath.setText(picturePath);
                getBytesFromBitmap(getResizedBitmap(thumbnail, 300));

            }

        }
    }

    /**
     * Makes the view focusable and focused so key presses reach it. Back shows a confirmation, and
     * "Yes" calls the activity's onBackPressed. The listener returns true for every key event, so
     * all keys are consumed while this view has focus.
     */
    public void setKeyListenerOnView(View v) {
        Log.i(ContentValues.TAG, "setKeyListenerOnView");
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Log.i("Menu", "onKey Back listener is working!!!");
                        AlertDialog levelDialog = new AlertDialog.Builder(getActivity())
                                .setTitle("Alert")
                                .setMessage("Do you wish to exit from Audit session?")
                                .setNegativeButton("No", null)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        getActivity().onBackPressed();
                                    }
                                })
                                .create();
                        levelDialog.show();

                    }
                    return true;
                } else {
                    return true;
                }

            }
        });
    }

    /**
     * Registered again on each resume, because focus can be lost while another screen or dialog
     * was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(ContentValues.TAG, "onResume");
        setKeyListenerOnView(getView());
    }

    /**
     * A reply containing "Error: " is shown as a message. Otherwise the first object of a JSON
     * array must carry "status" and "description". For "post", status "0" keeps the user here, and
     * any other status clears postreq and goes home. For "prevdata", saved answers are merged into
     * a fresh question set.
     */
    @Override
    public void getResponse(String response) {
        Log.e(api_tag, response);
        if (response.contains("Error: ")) {
            auditque_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArrayMain = new JSONArray(response);
                if (jsonArrayMain.length() != 0) {
                    JSONObject jsonServer = jsonArrayMain.getJSONObject(0);
                    if (api_tag.equals("post")) {
                        if (jsonServer.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonServer.get("description").toString());
                        } else {
                            postreq = "";
                            AppUtilities.showMessageDialog(getActivity(), jsonServer.get("description").toString());
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.mainsubcsf_container, new DemoHomeFrag());
                            fragmentTransaction.commit();
                        }
                    } else if (api_tag.equals("prevdata")) {
                        // With status "0" there are no usable saved answers, so the description is
                        // shown and a fresh, empty question set is rendered.
                        if (jsonServer.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jsonServer.get("description").toString());
                            new PumpQuestionDataB();
                            setupQuestionNumberList();
                            renderQuestion(attemptQuesIndex);
                        } else {
                            // For each saved entry, the questions are scanned until the ids match,
                            // and the scan stops at the first match. Response and remarks are
                            // copied, and the option whose tag equals the response is marked
                            // answered.
                            JSONArray list = jsonServer.getJSONArray("list");
                            new PumpQuestionDataB();
                            if (list.length() != 0) {
                                for (int j = 0; j < list.length(); j++) {
                                    for (int m = 0; m < AppGlobal.auditQuestionArrayList.size(); m++) {
                                        JSONObject j_list = list.getJSONObject(j);
                                        AuditQuestion pumpQuestion = AppGlobal.auditQuestionArrayList.get(m);
                                        Log.e("tag", j_list.getString("auditquestionid") + "----==----" + pumpQuestion.getQues_id());
                                        if (j_list.getInt("auditquestionid") == pumpQuestion.getQues_id()) {
                                            pumpQuestion.setQues_ans(j_list.getString("response"));
                                            pumpQuestion.setRemarks_ans(j_list.getString("remarks"));
                                            ArrayList<OptionData> optionDataList = pumpQuestion.getOptionData();
                                            for (int l = 0; l < optionDataList.size(); l++) {
                                                OptionData pumpOptionData = optionDataList.get(l);
                                                // A comma-joined multi-choice response matches no
                                                // single tag, but the answer string itself is still
                                                // restored, and renderQuestion's substring test
                                                // checks the boxes.
                                                if (j_list.getString("response").equals(pumpOptionData.getOpn_tag())) {
                                                    pumpOptionData.setOpn_ans(j_list.getString("response"));
                                                    optionDataList.remove(l);
                                                    optionDataList.add(l, pumpOptionData);
                                                    break;
                                                }
                                            }
                                            pumpQuestion.setOptionData(optionDataList);
                                            // Removing and re-adding at index m keeps the updated
                                            // question in place, leaving the list order unchanged.
                                            AppGlobal.auditQuestionArrayList.remove(m);
                                            AppGlobal.auditQuestionArrayList.add(m, pumpQuestion);
                                            break;
                                        }

                                    }
                                }

                            }

                            // The strip and the first question are built only after merging, so
                            // restored answers appear already selected.
                            setupQuestionNumberList();
                            renderQuestion(attemptQuesIndex);


                        }
                    }
                    // Hidden after either the post or the prevdata branch has finished.
                    auditque_process_screen.setVisibility(View.GONE);
                } else {
                    auditque_process_screen.setVisibility(View.GONE);
                    // An empty array is treated as no data; the overlay is hidden and the user is
                    // told.
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");

                }
            } catch (JSONException ee) {
                auditque_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ee);
            } catch (Exception ee) {
                auditque_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ee);
            }
        }
    }
}
