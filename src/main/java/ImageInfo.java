/**
 * Twelve String fields, each starting empty, with no methods; because all fields are String,
 * LoadClass.fromNameValuePair can fill every one.
 */
class ImageInfo {
  String PType       = new String();
  String PName       = new String();
  String IngTime     = new String();
  String TimeZone    = new String();
  String TZName      = new String();
  String TimeOffset  = new String();
  String SiteName3   = new String();
  String PsiText     = new String();
  String DataName15  = new String();
  String DataUnits   = new String();
  String ColorLabels = new String();
  String Colors      = new String();
}
