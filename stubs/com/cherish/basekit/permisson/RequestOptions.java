// Stand-in for the unavailable com.cherish.basekit library: the permissions one request asks for.
package com.cherish.basekit.permisson;

public class RequestOptions {
    private final String[] permissions;

    private RequestOptions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(permissions);
        }
    }
}
