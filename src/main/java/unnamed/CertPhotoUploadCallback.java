/*
 * Handles the certificate photo upload result exactly as BusiSubmitSuccessCallback does and adds
 * nothing of its own.
 */
package unnamed;

import com.sc.SGPhone.AYActivicy.MyApplyBusiActivity;

// 证件照片上传完成：提示申请提交成功（同 BusiSubmitSuccessCallback）
public class CertPhotoUploadCallback extends BusiSubmitSuccessCallback {

    public CertPhotoUploadCallback(MyApplyBusiActivity activity) {
        super(activity);
    }
}
