// Stand-in for the unavailable com.cherish.nethelper library: Retrofit over OkHttp with per-request hosts.
package com.cherish.nethelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit (Gson, RxJava2) over one OkHttp client. A request carrying a "Domain-Name: key"
 * header goes to the base URL put under that key with putDomain: its scheme, host and port, and its
 * path in front of the request's path; the header is removed.
 */
public class RetrofitHelper {
    private static final String DOMAIN_HEADER = "Domain-Name";
    /** Retrofit needs a base URL; every service call names its real one through the header. */
    private static final String PLACEHOLDER_URL = "http://localhost/";
    private static RetrofitHelper instance;

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitHelper() {
        client = new OkHttpClient.Builder().addInterceptor(this::switchDomain).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(PLACEHOLDER_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public void putDomain(String domainName, String baseUrl) {
        domains.put(domainName, HttpUrl.get(baseUrl));
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /** Keeps the disposable with the helper's others. */
    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    private Response switchDomain(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String domainName = request.header(DOMAIN_HEADER);
        if (domainName == null) {
            return chain.proceed(request);
        }
        HttpUrl base = domains.get(domainName);
        if (base == null) {
            throw new IOException("No base URL for " + DOMAIN_HEADER + ": " + domainName);
        }
        HttpUrl url = request.url();
        String path = url.encodedPath().substring(HttpUrl.get(PLACEHOLDER_URL).encodedPath().length());
        HttpUrl target = url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .encodedPath(base.encodedPath() + path)
                .build();
        return chain.proceed(request.newBuilder().url(target).removeHeader(DOMAIN_HEADER).build());
    }

    /**
     * Streams url into dir/fileName on the io scheduler (through a ".part" file renamed at the end),
     * reporting progress, then the file or the failure, to the observer on the main thread.
     */
    public Disposable downloadFile(String url, String dir, String fileName, DefaultDownloadObserver<File> observer) {
        return Observable.<Object>create(emitter -> {
            File folder = new File(dir);
            File part = new File(folder, fileName + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("Cannot create " + folder);
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while (!emitter.isDisposed() && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            emitter.onNext(new long[]{progress, total});
                        }
                    }
                }
                File file = new File(folder, fileName);
                if (emitter.isDisposed() || !part.renameTo(file)) {
                    throw new IOException("Download of " + url + " not completed");
                }
                emitter.onNext(file);
                emitter.onComplete();
            } catch (Exception e) {
                part.delete();
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    if (item instanceof File) {
                        observer.onDownLoadSuccess((File) item);
                    } else {
                        long[] progress = (long[]) item;
                        observer.onProgress((int) progress[0], progress[1]);
                    }
                }, observer::onDownLoadFail);
    }
}
