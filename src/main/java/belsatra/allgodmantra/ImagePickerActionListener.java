/*
 * Routes a tap in the picker's grid gallery to the activity. The checks run in a fixed order and
 * the first true one wins: the camera item opens the camera, and the gallery item starts a gallery
 * picker for a result with request code 2. An image item hands its image to onImageSelected, and
 * anything else goes to onOtherItemSelected.
 */
package belsatra.allgodmantra;

import android.content.ActivityNotFoundException;

import belsatra.allgodmantra.gridgallery.GridGalleryView;

class ImagePickerActionListener implements GridGalleryView.SelectionListener {
    final Image_Picker_Activity activity;

    ImagePickerActionListener(Image_Picker_Activity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public void onItemSelected(GridGalleryView.SelectionResult result) {
        // The listed errors are printed and dropped, among them ActivityNotFoundException when no
        // app handles the gallery intent, so a failed tap leaves the picker as it was.
        try {
            if (result.isCameraItem()) {
                this.activity.openCamera();
            } else if (result.isGalleryItem()) {
                this.activity.startActivityForResult(this.activity.createGalleryIntent(), 2);
            } else if (result.isImageItem()) {
                this.activity.onImageSelected(result.getImage());
            } else {
                this.activity.onOtherItemSelected();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e2) {
            e2.printStackTrace();
        } catch (ActivityNotFoundException e3) {
            e3.printStackTrace();
        } catch (android.content.res.Resources.NotFoundException e4) {
            e4.printStackTrace();
        } catch (NullPointerException e5) {
            e5.printStackTrace();
        } catch (StackOverflowError e6) {
            e6.printStackTrace();
        }
    }
}
