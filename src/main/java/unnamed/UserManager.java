/*
 * Keeps the current user as one object under key "pm" in a store also named "pm", and reads the
 * agreement text from the local database. isLoggedIn needs a saved user with a non-empty
 * session_key. logout blanks the key and writes the user back.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sc.SGPhone.Bean.UserBean;

public class UserManager
{
  private final String prefKey = "pm";
  private PrefsStore prefs;
  private DatabaseHelper dbHelper;

  public UserManager(Context context)
  {
    this.prefs = new PrefsStore(context, "pm");
    
    this.dbHelper = new DatabaseHelper(context);
  }

  public UserBean getUser()
  {
    Object l = this.prefs.getObject("pm", UserBean.class);
    if (l == null)
      return null;
    return (UserBean)l;
  }

  public void saveUser(UserBean user)
  {
    this.prefs.putObject("pm", user);
  }

  public boolean isLoggedIn()
  {
    UserBean user = getUser();
    if ((user == null) || (TextUtils.isEmpty(user.session_key)))
      return false;
    return true;
  }

  public void logout()
  {
    UserBean user = getUser();
    if (user != null) {
      user.session_key = null;
    }
    saveUser(user);
  }
  
  /**
   * Returns the AY_PROP_NAME blob of the first prop_agreement row, decoded with the platform
   * default charset, or "" when there is no such row.
   */
  public String getAgreement()
  {
    String ret = "";
    
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    Cursor cur = db.rawQuery("select * from AY_PROP_LIST where AY_PROP_TYPE='prop_agreement'", null);
    
    byte[] blob = null;
    if( cur!=null && cur.moveToFirst() )
	{
		blob = cur.getBlob( cur.getColumnIndex("AY_PROP_NAME") );
		ret = new String(blob);
		cur.close();
		try{db.close();}catch(Exception e){}
	}
    else
    {
    	try{db.close();}catch(Exception e){}
    }
    
    return ret;
  }
}
