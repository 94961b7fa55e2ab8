// Stand-in for the unavailable com.cherish.basekit library: shares a file through the system share sheet.
package com.cherish.basekit.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** LocalShareHelper.getBuilder().from(activity).setFileType(type).to(requestCode).addImageUri(uri).launch() */
public final class LocalShareHelper {
    private LocalShareHelper() {
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Activity activity;
        private String fileType;
        private int requestCode;
        private Uri uri;

        public Builder from(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        /** The request code the share sheet is started with. */
        public Builder to(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder addImageUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        /** Starts a chooser over an ACTION_SEND of the uri with its type, granting read access. */
        public void launch() {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType(fileType);
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(Intent.createChooser(send, null), requestCode);
        }
    }
}
