/*
 * Logout support; checkAllHelperUpload is true only when the DAO's helper-registered count is
 * zero.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;

public class logout {
    public initDB idb;
    public validations validate;

    logout(Context context) {
        validate = new validations();
        idb = new initDB(context);
    }

    public boolean checkAllHelperUpload(){
        if(idb.db.alldao().getHelperRegisteredCount() == 0){
            return true;
        }else{
            return false;
        }
    }
}
