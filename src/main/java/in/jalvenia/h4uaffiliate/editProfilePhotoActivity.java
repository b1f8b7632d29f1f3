/*
 * Shows the helper's current photo when the helper is offline and lets the user pick an image
 * through the system content picker. On Save, the picked bytes are copied into a new file under
 * the H4UDost folder on external storage. onActivityResult keeps the picked Uri only after it has
 * been opened and shown, and Save does nothing without it. After the copy, an offline helper's row
 * gets the new file name while an online helper's file goes to uploadFileToServer, and in both
 * cases viewHelperDetailsActivity opens for the same helper and status.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a photo for the helper in the "HelperID" extra and saves a copy in the
 * H4UDost folder that viewHelperDetailsActivity reads. An "offline" helper keeps the file name in
 * its local row (sync uploads it); an "online" one has the file uploaded at once.
 */
public class editProfilePhotoActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult to recognise the picker's answer.
     */
    static final int PICK_IMAGE = 1;

    ImageView imageViewProfilePhoto;
    Button buttonChoosePhoto, buttonSave;
    initDB idb;
    helperData helperDataObj;
    int helperID = 0;
    String status = "";
    /**
     * Stays null until a picked image has been opened successfully; Save checks it first.
     */
    Uri pickedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_photo);

        idb = new initDB(getApplicationContext());
        helperID = getIntent().getIntExtra("HelperID", 0);
        status = getIntent().getStringExtra("Status");

        imageViewProfilePhoto = findViewById(R.id.imageViewProfilePhoto);
        buttonChoosePhoto = findViewById(R.id.buttonChoosePhoto);
        buttonSave = findViewById(R.id.buttonSave);

        // Only an offline helper has a local row; otherwise the layout's not_available stays.
        if (status.equals("offline")) {
            helperDataObj = idb.db.alldao().getHelperDetail(helperID);
            // Photos are looked up by file name inside H4UDost, the same folder Save writes into.
            File photo = new File(Environment.getExternalStorageDirectory(), "H4UDost/" + helperDataObj.getProfilePhotoName());
            // A single space as the name means no photo.
            if (!helperDataObj.getProfilePhotoName().equals(" ") && photo.exists()) {
                imageViewProfilePhoto.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
            }
        }

        buttonChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent chooseImage = new Intent(Intent.ACTION_GET_CONTENT);
                chooseImage.setType("image/*");
                startActivityForResult(chooseImage, PICK_IMAGE);
            }
        });

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickedImage == null) {
                    Snackbar.make(view, "Please Choose A Photo!", 2000).setAction("Action", null).show();
                    return;
                }
                // Only online helpers need the network here, because their file is uploaded right
                // away; an offline save is purely local.
                if (!status.equals("offline") && !changePasswordActivity.isNetworkAvailable(getApplicationContext())) {
                    Snackbar.make(view, "Please Check Internet Connectivity!", 4000).setAction("Action", null).show();
                    return;
                }
                // Local ids are reused after a sync, so the time keeps names apart on the backend.
                String photoName = "H4U_" + helperID + "_" + System.currentTimeMillis() + ".jpg";
                File folder = new File(Environment.getExternalStorageDirectory(), "H4UDost");
                File photo = new File(folder, photoName);
                // The folder is created before the output stream opens, since FileOutputStream
                // does not create missing directories.
                folder.mkdirs();
                try (InputStream in = getContentResolver().openInputStream(pickedImage);
                     OutputStream out = new FileOutputStream(photo)) {
                    // Copies in 8192-byte chunks; read returns -1 at the end, and each pass writes
                    // only the n bytes actually read.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    // On any copy failure the handler stops here, before the row is changed or an
                    // upload starts.
                    Snackbar.make(view, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();
                    return;
                }
                if (status.equals("offline")) {
                    helperDataObj.setProfilePhotoName(photoName);
                    idb.db.alldao().updateHelper(helperDataObj);
                } else {
                    new uploadFileToServer().execute(Uri.fromFile(photo));
                }
                Intent viewHelperDetails = new Intent(editProfilePhotoActivity.this, viewHelperDetailsActivity.class);
                viewHelperDetails.putExtra("HelperID", helperID);
                viewHelperDetails.putExtra("Status", status);
                startActivity(viewHelperDetails);
                // finish removes this screen, so Back from the details screen does not return to
                // the picker.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a Uri.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                imageViewProfilePhoto.setImageBitmap(BitmapFactory.decodeStream(in));
                // Set only after the stream opened and decoded, so Save never works from a Uri
                // that failed here.
                pickedImage = data.getData();
            } catch (Exception e) {
                Snackbar.make(imageViewProfilePhoto, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();
            }
        }
    }
}
