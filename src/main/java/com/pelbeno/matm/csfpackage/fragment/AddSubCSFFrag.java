/*
 * Registers a new sub-CSF from a form that collects name, mobile, email, Aadhar number, remarks
 * and a photo of the Aadhar proof. The photo comes from the camera or the gallery, is scaled down
 * and turned into a comma-separated string of unsigned byte values in imageData, and file_name is
 * set alongside it. Submitting validates the form, checks the network, shows a progress overlay
 * and calls AuditAPIMethods.addSubCSF with this fragment as the callback. getResponse then hides
 * the overlay, shows the server's description and, on a non-zero status, switches to the sub-CSF
 * list. Because validation requires a non-empty imageData, a photo must be attached before
 * submitting.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.pelbeno.matm.applibrary.AuditAPIMethods;
import com.pelbeno.matm.fragments.HomeFrag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSubCSFFrag extends Fragment implements ApiDataInterface {

    @BindView(R.id.addsubcsf_name_input)
    EditText addsubcsf_name_input;
    @BindView(R.id.addsubcsf_mob_input)
    EditText addsubcsf_mob_input;
    @BindView(R.id.addsubcsf_email_input)
    EditText addsubcsf_email_input;
    @BindView(R.id.addsubcsf_aadhar_input)
    EditText addsubcsf_aadhar_input;
    @BindView(R.id.addsubcsf_remarks_input)
    EditText addsubcsf_remarks_input;
    @BindView(R.id.addsubcsf_attachpath)
    TextView addsubcsf_attachpath;
    @BindView(R.id.addsubcsf_action_btn)
    Button addsubcsf_action_btn;
    @BindView(R.id.addsubcsf_process_screen)
    LinearLayout addsubcsf_process_screen;
    @BindView(R.id.addsubcsf_aadharattach_btn)
    RelativeLayout addsubcsf_aadharattach_btn;
    private View Mroot;
  Bitmap btmap;
    /**
     * Empty until a selected or captured photo has been encoded. isValidate treats empty as "no
     * proof attached".
     */
    private  String imageData="";
    /**
     * The image name sent with the form. A camera photo gets a name built from the current time in
     * milliseconds; a gallery photo keeps the last segment of its file path.
     */
    private  String file_name="";
    private  String output="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_addsubcsf, null);
        // ButterKnife fills the @BindView fields and wires the @OnClick methods. Nothing below may
        // touch those views before this runs.
        ButterKnife.bind(this, Mroot);
        return Mroot;
    }
    @OnClick(R.id.addsubcsf_list_btn)
    void listBTN(){
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The list screen replaces this form in csf_container and is put on the back stack, so
        // Back returns to the form.
        fragmentTransaction.replace(R.id.csf_container,new SubCSfLIstFrag())
                .addToBackStack(HomeFrag.class.getName());

        fragmentTransaction.commit();
    }
    @OnClick(R.id.addsubcsf_action_btn)
    void action(){
        // isValidate shows its own message on failure, so a failed check needs no further handling
        // here.
        if(isValidate()) {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) +
                            " app needs network connection ! Kindly switch on device network.");
                } else {
                    // The overlay is shown before the request starts. It is hidden again in
                    // getResponse, or in the catch below if the call throws.
                    addsubcsf_process_screen.setVisibility(View.VISIBLE);
                    // Text fields are trimmed before sending. file_name and imageData go as last
                    // set by onActivityResult and getBytesFromBitmap.
                    AuditAPIMethods.addSubCSF(addsubcsf_name_input.getText().toString().trim(),
                            addsubcsf_mob_input.getText().toString().trim(),
                            addsubcsf_email_input.getText().toString().trim(),
                            addsubcsf_aadhar_input.getText().toString().trim(),
                            addsubcsf_remarks_input.getText().toString().trim(),
                            file_name,
                            imageData,
                            AddSubCSFFrag.this
                    );
                }
            } catch (Exception e) {
                addsubcsf_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, with one dialog. Only minimum lengths are
     * enforced: a mobile of "98765" (5 characters, under 10) fails, while 11 or more characters
     * pass. The email validity check gets the untrimmed text.
     */
    private boolean isValidate() {
        if(addsubcsf_name_input.getText().toString().trim().equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Username cannot blank!!!");
            return false;

        }else if(addsubcsf_mob_input.getText().toString().trim().equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Mobile number cannot blank!!!");
            return false;

        }else if(addsubcsf_mob_input.getText().toString().trim().length()<10){
            AppUtilities.showMessageDialog(getActivity(), "Mobile number is not valid!!!");
            return false;

        }
        else if(addsubcsf_email_input.getText().toString().trim().equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Email Id cannot blank!!!");
            return false;

        }
        else if(!AppGlobal.validate(addsubcsf_email_input.getText().toString())){
            AppUtilities.showMessageDialog(getActivity(), "Email Id is not valid!!!");
            return false;

        }
        else if(addsubcsf_aadhar_input.getText().toString().trim().equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Aadhar number cannot blank!!!");
            return false;

        }else if(addsubcsf_aadhar_input.getText().toString().trim().length()<12){
            AppUtilities.showMessageDialog(getActivity(), "Aadhar number is not valid!!!");
            return false;

        }
        else if(imageData.equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Kindly attach aadhar proof . ");
            return false;

        }
        return true;
    }

    @OnClick(R.id.addsubcsf_aadharattach_btn)
    void selectPick(){
        selectImage();
    }
    private void selectImage() {
        // The tapped entry is matched by its text, so these labels and the comparisons below must
        // stay identical.
        final CharSequence[] options = { "Take Photo", "Choose from Gallery", "Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    int camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    int storage = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE);
                    int storage2 = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The camera opens only when camera, read-storage and write-storage
                    // permissions are all granted. Otherwise they are requested under code 121,
                    // and onRequestPermissionsResult opens the camera once they are granted.
                    if (camera== PackageManager.PERMISSION_GRANTED &&
                            storage==PackageManager.PERMISSION_GRANTED &&
                            storage2==PackageManager.PERMISSION_GRANTED) {

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its full-size photo to tep.JPEG in the external
                        // storage root through the app's FileProvider authority. Request code 1
                        // later looks for that file by name.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,FileProvider.getUriForFile(getActivity(), "com.pelbeno.matm.fileprovider", new File(Environment.getExternalStorageDirectory(), "tep.JPEG")));
                        startActivityForResult(intent, 1);
                    }else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 121);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // A gallery pick returns under request code 2 with the chosen image's content
                    // URI.
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Scales the image so its longer side equals maxSize and keeps the aspect ratio. For example,
     * 4000x3000 with maxSize 1000 gives a ratio of 1.333 and a size of 1000x750, while 3000x4000
     * gives 750x1000. A square image takes the else branch and becomes 1000x1000. Images smaller
     * than maxSize are enlarged the same way.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int)(width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int)(height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    // Stores the JPEG bytes as a comma-separated list of unsigned values in imageData
    public void getBytesFromBitmap(final Bitmap bitmap) {

        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The work is posted to the main looper, so imageData is filled after this method returns.
        // When it is called from onActivityResult on the main thread, the work runs once that
        // callback has finished.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder IMG = new StringBuilder();
                // Compressed at quality 100. This is the resized bitmap, not the file copy.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                for (int i=0;i<byteArray.length;i++) {
                    // Each byte is masked to 0–255, and every value after the first gets a leading
                    // comma. For example, bytes 10 and -2 become "10,254".
                    if (i==0){
                        IMG.append(String.valueOf((byteArray[i] & 0xff)));
                    } else{
                        IMG.append("," + String.valueOf((byteArray[i] & 0xff)));
                    }
                }
                imageData =IMG.toString();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera permission request, code 121, is handled.
        switch (requestCode) {
            case 121:
                // The length check makes sure all three results exist before indexing, since an
                // interrupted request can return empty arrays.
                if (grantResults.length > 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,FileProvider.getUriForFile(getActivity(), "com.pelbeno.matm.fileprovider", new File(Environment.getExternalStorageDirectory(), "tep.JPEG")));
                    startActivityForResult(intent, 1);
                } else {
                    AppUtilities.showMessageDialog(getActivity(),"Permission denied by user!!! Kindly give permission from setting.");
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so any earlier attachment and imageData stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {

                // Scans the storage root for the camera's tep.JPEG. If it is not found, f stays
                // the directory, the decode yields null and the compress call below throws, which
                // is shown as an error dialog.
                File f = new File(Environment.getExternalStorageDirectory().toString());

                f.mkdirs();
                for (File temp : f.listFiles()) {
                    if (temp.getName().equals("tep.JPEG")) {
                        f = temp;
                        break;
                    }
                }
                try {
                    BitmapFactory.Options opt = new BitmapFactory.Options();

                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
                            opt);
                    // A full-quality copy is saved under Phoenix/default with a new
                    // millisecond-based name. The temporary capture is deleted once its pixels are
                    // decoded.
                    String path = Environment.getExternalStorageDirectory()+ File.separator +"Phoenix"+ File.separator + "default";
                    new File(path).mkdirs();
                    f.delete();
                    file_name=String.valueOf(System.currentTimeMillis())+".JPEG";
                    File file=new File(path, file_name);
                    addsubcsf_attachpath.setText(file.getAbsolutePath());
                    OutputStream outFile = null;
                    try {
                        outFile = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outFile);
                        // The upload copy is capped at 1000 pixels on its longer side, while the
                        // saved file keeps the original size.
                        getBytesFromBitmap(getResizedBitmap(bitmap,1000));
                        outFile.flush();
                        outFile.close();
                    } catch (FileNotFoundException e) {
                        AppUtilities.showErrorDialog(getActivity(), e);
                    } catch (IOException e) {
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }  catch (Exception e) {
                        AppUtilities.showErrorDialog(getActivity(), e);
                    } finally {
                        // Closes the stream again in case an exception skipped the earlier close.
                        // A second close of a FileOutputStream does nothing.
                        if (outFile != null) {
                            try {
                                outFile.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }


            } else if (requestCode == 2) {
                // The gallery URI is resolved to a file path through the DATA column. A missing
                // path or an undecodable file shows a message and keeps the previous attachment.
                Uri selectedImage = data.getData();
                String[] filePath = { MediaStore.Images.Media.DATA };
                Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                if (picturePath == null) {
                    c.close();
                    AppUtilities.showMessageDialog(getActivity(), "Unable to read selected image!!!");
                    return;
                }
                c.close();
                Bitmap bitmap = (BitmapFactory.decodeFile(picturePath));
                if (bitmap == null) {
                    AppUtilities.showMessageDialog(getActivity(), "Unable to read selected image!!!");
                    return;
                }
                String uri = picturePath;
                String[] ar = uri.split("/");
                // Takes the last path segment as the name. For example, "/storage/DCIM/a.jpg"
                // gives "a.jpg".
                file_name = ar[ar.length-1];
                addsubcsf_attachpath.setText(picturePath);
                // Gallery images are capped at 300 pixels, smaller than the 1000-pixel cap used
                // for camera photos.
                getBytesFromBitmap(getResizedBitmap(bitmap,300));
            }
        }


    }

    @Override
    public void getResponse(String data) {
        // The overlay is hidden first, so it clears whatever the response turns out to be.
        addsubcsf_process_screen.setVisibility(View.GONE);
        // Any response containing "Error: " is shown as it is, without parsing.
        if(data.contains("Error: ")){
            AppUtilities.showMessageDialog(getActivity(),data);
        }else {
            try{
                JSONArray jarray = new JSONArray(data);
                if(jarray.length() !=0){
                    // Only the first element is read. Status "0" shows the description and keeps
                    // the form open; any other status shows it and moves to the list screen.
                    JSONObject jsonObject = jarray.getJSONObject(0);
                    if(jsonObject.get("status").toString().equals("0")){
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                    }else{
                       AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.csf_container,new SubCSfLIstFrag())
                                .addToBackStack(HomeFrag.class.getName());


                        fragmentTransaction.commit();
                    }

                }else{
                    // An empty array means the server returned no result object.
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            }catch (JSONException e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
