package com.welvivio.kaoyan.utils.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传和上传图片
 * 上传成功回调接口 -OssResultListener
 */
public class OssUploader {

    private List<String> objectKeys;// 上传文件的名字list
    private List<String> filePaths;// 上传文件的路径list
    private OssResultListener listener;
    /**
     * Holds the ETag of the most recent successful upload from either method.
     */
    String eTag;

    // Endpoint以杭州为例
    String endpoint = AppConstants.serverUrl("http://oss-cn-hangzhou.aliyuncs.com");
    private String accessKeyId;// 您从OSS获取的AccessKeyId，必填
    private String accessKeySecret;//您从OSS获取的AccessKeySecret，必填
    private String securityToken;//您从OSS获取securityToken，必填
    private OSS client;
    //上传成功的url集合
    List<String> uploadUrls = new ArrayList<>();

    //上传到服务器中的文件名字List 需要初始化
    List<String> uploadedKeys = new ArrayList<>();
    // How many keys at the head of uploadedKeys came from setUploadedKeys; every batch keeps them.
    private int presetKeyCount = 0;

    /**
     * Position in objectKeys and filePaths of the next file to upload. It advances only after a
     * successful upload; each call to uploadFiles starts a batch at 0.
     */
    int index = 0;//遍历每一个图片的路径


    /**
     * 默认构造方法，使用后台接口提供token上传
     */
    public OssUploader() {
        // The current time in milliseconds is appended as a query value, so each new uploader asks
        // the STS address with a different URL.
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(AppPrefs.getBaseOssStsUrl() + "/stshandler.ashx?key=" + System.currentTimeMillis());

        // 该配置中的参数是配置访问OSS的一些请求参数，例如最大并发请求数、超时时间等
        ClientConfiguration conf = new ClientConfiguration();
        // These settings match the three-argument constructor, so a change here usually belongs in
        // both.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        client = new OSSClient(ZYApplication.getInstance(), endpoint, credentialProvider, conf);
    }

    /**
     * 使用自己提供的oss对象、accessKey，secrect和token
     *
     * @param oss          oss对象
     * @param accessKey    accessKeyId
     * @param secrect      accessKeySecret
     * @param securityToken securityToken
     */
    public OssUploader(OSS oss, String accessKey, String secrect ,String securityToken) {
        client = oss;
        this.accessKeyId = accessKey;
        this.accessKeySecret = secrect;
        this.securityToken = securityToken;
    }

    /**
     * 使用自己提供的accessKey，secrect和token
     *
     * @param accessKey    accessKeyId
     * @param secrect      accessKeySecret
     * @param securityToken securityToken
     */
    public OssUploader(String accessKey, String secrect, String securityToken) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, secrect, securityToken);

        // 该配置中的参数是配置访问OSS的一些请求参数，例如最大并发请求数、超时时间等
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        client = new OSSClient(ZYApplication.getInstance(), endpoint, credentialProvider, conf);
    }

    /**
     * 上传文件
     *
     * @param bucketName 上传到阿里云上的文件夹名字
     * @param objectKeys 上传文件的名字list
     * @param filePaths  上传文件的路径list
     */
    public void uploadFiles(final String bucketName, List<String> objectKeys, List<String> filePaths) {
        index = 0;
        uploadedKeys.subList(presetKeyCount, uploadedKeys.size()).clear();
        uploadNext(bucketName, objectKeys, filePaths);
    }

    private void uploadNext(final String bucketName, List<String> objectKeys, List<String> filePaths) {
        // These are the caller's own lists, so removing blank entries below also shortens the
        // caller's lists.
        this.objectKeys = objectKeys;
        this.filePaths = filePaths;
        // 空的字符串 剔除
        for (int i = objectKeys.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(objectKeys.get(i))) {
                objectKeys.remove(i);
            }
        }
        for (int i = filePaths.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(filePaths.get(i))) {
                filePaths.remove(i);
            }
        }

        //如果当前的图片全部传完
        if (index == objectKeys.size()) {
            if (listener != null) {
                listener.onAllUploaded(uploadedKeys);
            }
            return;
        }

        // filePaths is read at the same index as objectKeys, so it needs at least as many
        // non-blank entries.
        File file = new File(filePaths.get(index));
        // A missing file ends the batch with onUploadFailed and uploads nothing. Keys of files
        // uploaded before it stay in uploadedKeys and index is left unchanged.
        if (!file.exists()) {
            if (listener != null) {
                listener.onUploadFailed();
            }
            return;
        }

        // 构造上传请求  指定你要把文件传到哪个文件夹，和要把哪个文件上传到指定文件夹
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKeys.get(index), filePaths.get(index));

        //可以通过上传请求（ PutObjectRequest ）的setMetadata 接口为文件设置文件类型或者object唯一标识，以及自定义object属性（用户自定义的object  meta）：
        ObjectMetadata metadata = new ObjectMetadata();
        put.setMetadata(metadata);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                //currentSize 表示当前已经上传的文件大小，totalSize 表示本次操作的上传文件总长度。
            }
        });

        // 上传  设置回调
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    eTag = result.getETag();
                    result.getETag();
                    //如果上传成功
                    uploadedKeys.add(objectKeys.get(index));
                    // Uploads run one after another because the next request starts only from this
                    // success callback. A single batch therefore never reaches the limit of 5
                    // concurrent requests.
                    index++;
                    //没全部传完  递归
                    if (index <= objectKeys.size() - 1) {
                        uploadNext(bucketName, objectKeys, filePaths);
                    } else {
                        //全部传完 回调
                        if (listener != null) {
                            listener.onAllUploaded(uploadedKeys);
                        }
                    }

                } catch (Exception e) {
                    e.toString();
                    if (listener != null) {
                        listener.onUploadFailed();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
                // Any failure ends the batch after the client's own retries, up to 2 per the
                // configuration.
                if (listener != null) {
                    listener.onUploadFailed();
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param bucketName 上传到阿里云上的文件夹名字
     * @param objectKey  上传文件的名字
     * @param filePath   上传文件的路径
     */
    public void uploadImage(final String bucketName, final String objectKey, String filePath) {
        // 构造上传请求  指定你要把文件传到哪个文件夹，和要把哪个文件上传到指定文件夹
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);

        //可以通过上传请求（ PutObjectRequest ）的setMetadata 接口为文件设置文件类型或者object唯一标识，以及自定义object属性（用户自定义的object  meta）：
        ObjectMetadata metadata = new ObjectMetadata();
        // Only uploadImage sets a content type. uploadFiles sends empty metadata.
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                //currentSize 表示当前已经上传的文件大小，totalSize 表示本次操作的上传文件总长度。
            }
        });

        // 上传  设置回调
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    eTag = result.getETag();
                    result.getETag();
                    if (listener != null) {
                        // Reports only this key. Unlike uploadFiles, this path leaves index and
                        // uploadedKeys unchanged.
                        listener.onImageUploaded(objectKey);
                    }

                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
                if (listener != null) {
                    listener.onUploadFailed();
                }
            }
        });
    }


    /**
     * 初始化已经经上传成功的url集合
     *
     * @param uploadedUrls 上传成功的url集合
     */
    public void setUploadUrls(List<String> uploadedUrls) {
        uploadUrls = uploadedUrls;
    }

    /**
     * 初始化已经上传文件的key集合
     *
     * @param objectKeys oss上存储的文件名集合
     */
    public void setUploadedKeys(List<String> objectKeys) {
        // The list is kept, not copied, so later successful uploads append to the caller's list,
        // and onAllUploaded hands back that same list. A new batch drops only keys that an earlier
        // batch appended.
        uploadedKeys = objectKeys;
        presetKeyCount = objectKeys.size();
    }

    /**
     * 监听回调，全部完成
     */
    public interface OssResultListener {

        /**
         * 所有文件上传成功
         *
         * @param objectKeys oss中对应的文件名集合
         */
        void onAllUploaded(List<String> objectKeys);

        /**
         * 单个图片上传成功
         *
         * @param objectKey oss中对应的文件名
         */
        void onImageUploaded(String objectKey);

        /**
         * 上传失败 没有返回参数
         */
        void onUploadFailed();
    }

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setOnOssResultListener(OssUploader.OssResultListener listener) {
        this.listener = listener;
    }


}
