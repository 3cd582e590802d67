package Modelo;

/**
 * Clase para convertir los objetos provenientes de la base de datos para usarlos en el JComboBox.
 * El JComboBox acepta una lista de objetos y representa su método toString() en pantalla
 */
public class ResultSetComboBoxModelObject {

    /**
     * Almacena el código de cada objeto en la base de datos
     * @see Conectar.seleccionarBateriasFV()
     * @see Conectar.seleccionarInversoresFV()
     * @see Conectar.seleccionarReguladoresFV()
     */
    private Integer _codigo;
    /**
     * Almacena la descripción de cada objeto en la base de datos
     * @see Conectar.seleccionarBateriasFV()
     * @see Conectar.seleccionarInversoresFV()
     * @see Conectar.seleccionarReguladoresFV()
     */
    private String _descri;

    /**
     * Constructor simple basado en su código y descripción
     * @param codigo Código del objeto en la base de datos
     * @param descri Descripción del objeto en la base de datos
     */
    public ResultSetComboBoxModelObject(Integer codigo,String descri) {
        // The code is an Integer, so it may be null; nothing here checks it.
        _codigo = codigo;
        _descri = descri;
    }

    /**
     * Constructor de dos elementos. Se usa en Baterías (en la BD tenemos el voltaje y la capacidad)
     * @param codigo Código del objeto en la BD
     * @param descri Descripción del objeto en la BD
     * @param descri2 El segundo campo de la tabla en la BD
     */
    public ResultSetComboBoxModelObject(Integer codigo,String descri, String descri2) {
        _codigo = codigo;
        // Only the text is joined; a null part shows as "null". For example, "12" and "100" give
        // "12 - 100".
        _descri = descri + " - " + descri2;
    }

    /**
     * Constructor de tres elementos. Se usa en Inversor (en la BD tenemos Pot, Vin y Vout)
     * @param codigo Código del objeto en la BD
     * @param descri Descripción 1 del objeto en la BD
     * @param descri2 Descripción 2 del objeto en la BD
     * @param descri3 Descripción 3 del objeto en la BD
     */
    public ResultSetComboBoxModelObject(Integer codigo,String descri, String descri2,String descri3) {
        _codigo = codigo;
        // The unit W is appended only after the third part. For example, "12", "230" and "1500"
        // give "12 - 230 (1500W)".
        _descri = descri + " - " + descri2 +" ("+descri3 +"W)";
    }

    /**
     * Método toString() de Object sobreescrito para hacer que el JComboBox represente la descripción
     * @return La descripción del objeto en la BD
     */
    @Override
    public String toString() {
        // The JComboBox shows this text, so calling setDescri changes what the user sees.
        return getDescri();
    }

    /**
     * Consigue el código del objeto en la BD
     * @return El código del objeto en la BD
     */
    public Integer getCodigo() {
        return _codigo;
    }

    /**
     * Establece el código del objeto en la BD
     * @param codigo El código del objeto
     */
    public void setCodigo(Integer codigo) {
        this._codigo = codigo;
    }

    /**
     * Consigue la descripción del objeto en la BD
     * @return La descripción del objeto en la BD
     */
    public String getDescri() {
        return _descri;
    }

    /**
     * Establece la descripción del objeto en la BD
     * @param descri
     */
    public void setDescri(String descri) {
        this._descri = descri;
    }
}
