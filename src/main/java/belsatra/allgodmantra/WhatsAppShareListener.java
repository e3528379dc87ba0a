/*
 * Shares the image at the full-screen activity's filePath to WhatsApp. If the package lookup finds
 * WhatsApp, an ACTION_SEND intent limited to that package carries a FileProvider content Uri plus
 * the share text and store link. Otherwise, a toast says it is not installed. Errors in the send
 * branch are printed and end the click, and the outer catches print the other listed errors.
 */
package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

class WhatsAppShareListener implements View.OnClickListener {
    final Full_Screen_Image_Activity activity;

    WhatsAppShareListener(Full_Screen_Image_Activity fullScreenActivity) {
        this.activity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // getLaunchIntentForPackage returns null when the package is absent or has no launcher
            // activity, and both cases count as not installed.
            if (this.activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/*");
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity.getApplicationContext(), "belsatra.allgodmantra.provider", new File(this.activity.filePath)));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareMessage + " " + AppConstants.appUrl);
                    sendIntent.setType("image/jpeg");
                    this.activity.startActivity(sendIntent);
                    // Every path in this branch returns, so the toast below runs only when the
                    // package lookup gave null.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } catch (OutOfMemoryError e2) {
                    e2.printStackTrace();
                    return;
                } catch (StackOverflowError e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            try {
                Toast.makeText(this.activity.getApplicationContext(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            } catch (Exception e32) {
                e32.printStackTrace();
            } catch (OutOfMemoryError e22) {
                e22.printStackTrace();
            } catch (StackOverflowError e5) {
                e5.printStackTrace();
            }
        } catch (OutOfMemoryError e222) {
            e222.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e6) {
            e6.printStackTrace();
        } catch (ActivityNotFoundException e7) {
            e7.printStackTrace();
        } catch (android.content.res.Resources.NotFoundException e8) {
            e8.printStackTrace();
        } catch (NullPointerException e9) {
            e9.printStackTrace();
        } catch (StackOverflowError e52) {
            e52.printStackTrace();
        } catch (IllegalArgumentException e222) {
            e222.printStackTrace();
        }
    }
}
