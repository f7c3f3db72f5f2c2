/*
 * Collects remitter details for a top-in request and submits it. onCreateView binds the views and
 * fills a searchable bank spinner from AppGlobal.topin_remitter_bank_array. Choices from earlier
 * steps live in static fields of TopInRequestFrag, which this fragment reads, updates when a bank
 * is selected and resets after a successful submission. A receipt image can be taken with the
 * camera or picked from the gallery; onActivityResult loads it, resizes it and stores it in
 * imageData as comma-separated byte values. remitterAction validates the inputs according to
 * TopInMode and sends everything through TopInAPIMethod.TopInRequest with this fragment as the
 * callback, and getResponse hides the progress screen and handles the JSON reply.
 */
package com.pelbeno.matm.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.TopInAPIMethod;
import com.pelbeno.matm.models.ServicesProviderData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiDataInterface so it can pass itself as the receiver of the request's reply in
 * getResponse.
 */
public class TopInChildFragRemitter extends Fragment implements ApiDataInterface {

    private View rootView;

    @BindView(R.id.topin_remitter_process_screen)
    LinearLayout topin_remitter_process_screen;

    @BindView(R.id.topin_remitter_selector)
    SearchableSpinner topin_remitter_selector;

    /**
     * Holds this same fragment, assigned in onCreateView, and handed to the request call as its
     * response receiver.
     */
    private ApiDataInterface apiDataInterface;

    @BindView(R.id.topin_remitter_name_input)
    EditText topin_remitter_name_input;
    @BindView(R.id.topin_remitter_refnumber_input)
    EditText topin_remitter_refnumber_input;
    @BindView(R.id.topin_remitter_branchname_input)
    EditText topin_remitter_branchname_input;
    @BindView(R.id.topin_remitter_branchcode_input)
    EditText topin_remitter_branchcode_input;
    @BindView(R.id.topin_remitter_remarks_input)
    EditText topin_remitter_remarks_input;

    /**
     * Disabled while a request is in flight and enabled again by getResponse.
     */
    @BindView(R.id.topin_remitter_action_btn)
    Button topin_benef_action_btn;

    @BindView(R.id.topin_remitter_attach_btn)
    RelativeLayout topin_remitter_attach_btn;
    @BindView(R.id.topin_remitter_attachpath)
    TextView topin_remitter_attachpath;

    /**
     * Receipt image as comma-separated unsigned byte values, filled by getBytesFromBitmap; an
     * empty string means no receipt is attached, which isValidate rejects when TopInMode is 1.
     */
    private String imageData = "";
    /**
     * Absolute path of the camera target file, set by createImageFile and read when the camera
     * result returns on Android N and later.
     */
    private String imageFilePathparse;

    private String file_name = "";
    private String output = "";
    Uri photoURI;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.topin_remitter_childfragment, null);
        // Binding must happen before any bound field is used; the calls below rely on the spinner
        // and inputs being set.
        ButterKnife.bind(this, rootView);
        apiDataInterface = this;

        // The process screen is shown while the spinner is filled; BindRemitterBank hides it on
        // success and the catch hides it on failure.
        try {
            topin_remitter_process_screen.setVisibility(View.VISIBLE);
            BindRemitterBank();
        } catch (Exception ex) {
            topin_remitter_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }

        return rootView;
    }

    @OnClick({R.id.back_btn})
    void goBack() {
        // Asks the parent request fragment, through its static event interface, to move its pager
        // to index 1.
        TopInRequestFrag.taskEventInteface.getEvent("changePagerIndex", 1);
    }

    protected void BindRemitterBank() throws Exception {
        try {
            // changeArray keeps list order, so spinner position n shows the name of list element n
            // and the listener can map a position straight back to the list.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.topin_remitter_bank_array));
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            topin_remitter_selector.setAdapter(arrayAdapter);
            topin_remitter_selector.setPositiveButton("OK");
            // The remitter name is prefilled with the logged-in user's name.
            topin_remitter_name_input.setText(AppGlobal.userData.UserName);
            topin_remitter_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Position 0 counts as no bank chosen: it clears the shared name and sets
                        // the id to 0, which isValidate treats as missing. For example, position 3
                        // copies the name and id of the fourth list element into TopInRequestFrag.
                        if (position > 0) {
                            ServicesProviderData servicesProviderData = AppGlobal.topin_remitter_bank_array.get(position);
                            TopInRequestFrag.RemitterBankName = servicesProviderData.getService_name();
                            TopInRequestFrag.RemitterBankId = servicesProviderData.getService_id();
                        } else {
                            TopInRequestFrag.RemitterBankName = "";
                            TopInRequestFrag.RemitterBankId = 0;
                        }
                    } catch (Exception ex) {
                        throw ex;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Only when no bank was chosen earlier is the spinner reset to the first entry; in
            // mode 1 it is then disabled, and isValidate does not check the bank in that mode.
            if (TopInRequestFrag.RemitterBankId == 0) {
                topin_remitter_selector.setSelection(0);
                topin_remitter_selector.setEnabled(TopInRequestFrag.TopInMode == 1 ? false : true);
            }
            topin_remitter_process_screen.setVisibility(View.GONE);
        } catch (Exception ex) {
            throw ex;
        }
    }

    //method to convert ArrayList to Array of String
    private String[] changeArray(ArrayList<ServicesProviderData> benef_bank_array) {
        // Returns an array the same length as the list; an empty list gives an empty array and an
        // empty spinner.
        String strArray[] = new String[benef_bank_array.size()];
        for (int i = 0; i < benef_bank_array.size(); i++) {
            strArray[i] = benef_bank_array.get(i).getService_name();
        }
        return strArray;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and, for input
     * fields, moves focus there. The name is required in every mode. Mode 1 needs an attached
     * receipt, a branch name and a branch code, while any other mode needs a remitter bank and a
     * reference number. For example, mode 2 with a bank chosen but an empty reference number
     * returns false at the reference check.
     */
    private boolean isValidate() throws Exception {
        if (topin_remitter_name_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please enter Remitter Name");
            topin_remitter_name_input.requestFocus();
            return false;
        } else if (TopInRequestFrag.TopInMode == 1 && imageData.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Kindly attach transfer receipt.");
            return false;
        } else if (TopInRequestFrag.TopInMode != 1 && TopInRequestFrag.RemitterBankId == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please select Remitter Bank");
            topin_remitter_selector.requestFocus();
            return false;
        } else if (TopInRequestFrag.TopInMode != 1 && topin_remitter_refnumber_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please enter Reference Number");
            topin_remitter_refnumber_input.requestFocus();
            return false;
        } else if (TopInRequestFrag.TopInMode == 1 && topin_remitter_branchname_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please enter Branch Name");
            topin_remitter_branchname_input.requestFocus();
            return false;
        } else if (TopInRequestFrag.TopInMode == 1 && topin_remitter_branchcode_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please enter Branch Code");
            topin_remitter_branchcode_input.requestFocus();
            return false;
        }
        return true;
    }

    @OnClick({R.id.topin_remitter_action_btn})
    void remitterAction() {
        try {
            if (isValidate()) {
                try {
                    // Nothing is sent without a network connection; a message is shown instead.
                    if (AppUtilities.isNetworkConnected(getActivity())) {
                        // Shows progress and disables the button so the request is not submitted
                        // again while waiting for getResponse.
                        topin_remitter_process_screen.setVisibility(View.VISIBLE);
                        topin_benef_action_btn.setEnabled(false);
                        // TopInFromId becomes a double through its string form, and amount is
                        // parsed from text, so a non-numeric amount throws NumberFormatException,
                        // which the catch below reports. The other values come from the shared
                        // fields and this screen's inputs, with imageData as the attachment.
                        TopInAPIMethod.TopInRequest(Double.parseDouble(TopInRequestFrag.TopInFromId + ""), TopInRequestFrag.KioskId, Double.parseDouble(TopInRequestFrag.amount), TopInRequestFrag.TopInMode, TopInRequestFrag.AccNo, TopInRequestFrag.benef_BankId, TopInRequestFrag.BankName, TopInRequestFrag.IfscCode, topin_remitter_name_input.getText().toString(), TopInRequestFrag.RemitterBankId, TopInRequestFrag.RemitterBankName, topin_remitter_refnumber_input.getText().toString(), TopInRequestFrag.deposit_date, topin_remitter_branchname_input.getText().toString(), topin_remitter_branchcode_input.getText().toString(), topin_remitter_remarks_input.getText().toString(), imageData, apiDataInterface);
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    }
                } catch (Exception ex) {
                    topin_remitter_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }
        } catch (Exception ex) {
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    /**
     * Any response text containing "Error: " is shown as is. Otherwise the text must be a JSON
     * array, and only its first object is read: status "0" shows the description as a failure, and
     * any other status counts as success. An empty array shows a not-found message, and text that
     * cannot be parsed is reported through the error dialog.
     */
    @Override
    public void getResponse(String response) {
        topin_remitter_process_screen.setVisibility(View.GONE);
        topin_benef_action_btn.setEnabled(true);
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.get("status").toString().equals("0")) {
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                    } else {

                        // On success the shared request fields are cleared so the next request
                        // starts blank.
                        TopInRequestFrag.amount = "";
                        TopInRequestFrag.deposit_date = "";
                        TopInRequestFrag.BankName = "";
                        TopInRequestFrag.AccNo = "";
                        TopInRequestFrag.IfscCode = "";
                        TopInRequestFrag.RemitterBankName = "";
                        TopInRequestFrag.KioskId = 0;
                        TopInRequestFrag.TopInFromId = 0;
                        TopInRequestFrag.TopInMode = 0;
                        TopInRequestFrag.selectedId = 0;
                        TopInRequestFrag.benef_BankId = 0;
                        TopInRequestFrag.RemitterBankId = 0;
                        //to go back to front page
                        if (AppGlobal.userData.UserType == 2) {
                            FragmentTransaction fragmentTransaction01 = getActivity().getSupportFragmentManager().beginTransaction();
                            TopInRequestFrag topInRequestFrag = new TopInRequestFrag();
                            fragmentTransaction01.replace(R.id.csf_container, topInRequestFrag);
                            fragmentTransaction01.commit();
                        } else if (AppGlobal.userData.UserType == 1) {
                            FragmentTransaction fragmentTransaction01 = getActivity().getSupportFragmentManager().beginTransaction();
                            TopInRequestFrag topInRequestFrag = new TopInRequestFrag();
                            fragmentTransaction01.replace(R.id.cmf_container, topInRequestFrag);
                            fragmentTransaction01.commit();
                        } else {
                            FragmentTransaction fragmentTransaction01 = getActivity().getSupportFragmentManager().beginTransaction();
                            TopInRequestFrag topInRequestFrag = new TopInRequestFrag();
                            fragmentTransaction01.replace(R.id.container, topInRequestFrag);
                            fragmentTransaction01.commit();
                        }
                        //show alert box
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());

                    }
                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    @OnClick({R.id.topin_remitter_attach_btn})
    void selectPick() {
        selectImage();
    }

    /**
     * Creates an empty JPEG file in the app's external pictures directory, named from the current
     * time plus a number added by createTempFile; its path is kept in imageFilePathparse for
     * onActivityResult.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFilePathparse = image.getAbsolutePath();
        return image;
    }

    private void selectImage() {
        // Options are matched by their label text below, so a changed label must be changed in its
        // comparison too.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    int permissionCAMERA = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    int permissionSTORAGE_READ = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permissionSTORAGE_WRITE = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // If any of camera, storage read or storage write is not granted, all three
                    // are requested with code 121, and the capture waits for
                    // onRequestPermissionsResult.
                    if (permissionCAMERA != PackageManager.PERMISSION_GRANTED || permissionSTORAGE_READ != PackageManager.PERMISSION_GRANTED || permissionSTORAGE_WRITE != PackageManager.PERMISSION_GRANTED) {
                        String[] permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(getActivity(), permissionArray, 121);
                    } else {
                        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From Android N the camera gets a FileProvider content URI for a file
                        // from createImageFile; older versions get a plain file URI to a fixed
                        // file in the external storage root. Request code 1 marks a camera result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                File f = createImageFile();
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.pelbeno.matm.fileprovider", f));

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tep.JPEG")));
                        }
                        startActivityForResult(intent, 1);

                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // Gallery picks return under request code 2.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    //to resize image keeping its aspect ratio
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio >= 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    //Convert Bitmap to comma-separated JPEG byte values
    public void getBytesFromBitmap(final Bitmap bitmap) {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Compression and encoding run in a runnable posted to the main looper, so imageData
        // changes only when that runnable runs, after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                for (int i = 0; i < byteArray.length; i++) {
                    if (i == 0) {
                        // Masking with 0xFF turns signed bytes into 0 to 255, so the bytes -1 and
                        // 16 become the text "255,16".
                        stringBuilder.append(String.valueOf(byteArray[i] & 0xFF));
                    } else {
                        stringBuilder.append("," + String.valueOf(byteArray[i] & 0xFF));
                    }
                }
                imageData = stringBuilder.toString();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles code 121 from selectImage. When the first result is granted, the camera is
        // launched as in selectImage; otherwise the user is told to grant permission in settings.
        switch (requestCode) {
            case 121: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                File f = createImageFile();
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.pelbeno.matm.fileprovider", f));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tep.JPEG")));
                        }
                    }
                    startActivityForResult(intent, 1);

                } else {
                    AppUtilities.showMessageDialog(getActivity(), "Permission denied by user!!! Kindly give permission from setting.");
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // On Android N and later, the full-size photo saved at imageFilePathparse is
                // converted without resizing.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File imgFile = new File(imageFilePathparse);
                    try {
                        Bitmap bmapResized = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(imgFile));
                        getBytesFromBitmap(bmapResized);
                        topin_remitter_attachpath.setText(imageFilePathparse);
                    } catch (IOException e) {
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                } else {
                    // Before N the photo is in the fixed file in the external storage root; the
                    // loop finds it by name among the root's files.
                    File f = new File(android.os.Environment.getExternalStorageDirectory().toString());
                    f.mkdirs();
                    for (File temp : f.listFiles()) {
                        if (temp.getName().equals("tep.JPEG")) {
                            f = temp;
                            break;
                        }
                    }

                    try {

                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
                        // The decoded photo is written again at full quality into a subdirectory,
                        // under a name made from the current milliseconds. The temporary file is
                        // deleted first, which does not affect the copy because the bitmap is
                        // already in memory.
                        String fileName = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
                        new File(fileName).mkdirs();
                        // save data
                        f.delete();
                        file_name = String.valueOf(System.currentTimeMillis()) + ".JPEG";
                        File file = new File(fileName, file_name);
                        topin_remitter_attachpath.setText(file.getAbsolutePath());
                        OutputStream outFile = null;
                        try {
                            outFile = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outFile);
                            // Only the attachment sent with the request is resized, to 700 pixels
                            // on the longer side; the saved copy keeps the full image.
                            Bitmap getResizedBitmap = getResizedBitmap(bitmap, 700);
                            getBytesFromBitmap(getResizedBitmap);
                            outFile.flush();
                            outFile.close();
                        } catch (FileNotFoundException e) {
                            AppUtilities.showErrorDialog(getActivity(), e);
                        } catch (IOException e) {
                            AppUtilities.showErrorDialog(getActivity(), e);
                        } catch (Exception ex) {
                            AppUtilities.showErrorDialog(getActivity(), ex);
                        } finally {
                            if (outFile != null) {
                                try {
                                    outFile.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    } catch (Exception ex) {
                        AppUtilities.showErrorDialog(getActivity(), ex);
                    }
                }

            } else if (requestCode == 2) {
                // The DATA column is queried for a file path. When the provider returns none, the
                // image is loaded through the content resolver instead, and the URI's last segment
                // is used as the file name.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                String picturePath = null;
                if (c != null) {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        picturePath = columnIndex >= 0 ? c.getString(columnIndex) : null;
                    }
                    c.close();
                }

                Bitmap thumbnail;
                if (picturePath != null) {
                    //find file name
                    String[] arrPath = picturePath.split("/");
                    file_name = arrPath[arrPath.length - 1];
                    thumbnail = (BitmapFactory.decodeFile(picturePath));
                } else {
                    file_name = selectedImage.getLastPathSegment();
                    try {
                        thumbnail = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                    } catch (IOException e) {
                        AppUtilities.showErrorDialog(getActivity(), e);
                        return;
                    }
                }
                // Shows the file path when known, otherwise the content URI.
                topin_remitter_attachpath.setText(picturePath != null ? picturePath : selectedImage.toString());
                // Gallery images are reduced to 700 pixels on the longer side before conversion,
                // as camera photos are before Android N.
                Bitmap getResizedBitmap = getResizedBitmap(thumbnail, 700);
                getBytesFromBitmap(getResizedBitmap);
            }
        }
    }

}
