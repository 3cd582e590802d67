/*
 * Wraps each database lookup the program needs in one parameterised SELECT and routes it through a
 * few private helpers. preparar binds the varargs values to the placeholders in order.
 * rellenarCombo turns the whole result into a combo model and lets SQLException reach the caller.
 * consultarValor reads only the first column of the first row, prints any SQLException and returns
 * null. consultarCadena, consultarEntero and consultarFlotante then map that null to their
 * fallback value, so the public getters report a missing row or a failed query through that value
 * instead of an exception.
 */
package Modelo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reúne todas las consultas del programa a la base de datos datos.s3db, sobre la conexión abierta por
 * ConexionSQLite. Los métodos rellenarCombo* devuelven los modelos de los JComboBox de las vistas; los
 * demás devuelven un dato y, como los consultar* de ConexionSQLite, dan -1, "" o false cuando no hay
 * fila (por ejemplo con el código -1 de un nombre escrito por el usuario) o la consulta falla.
 * @see ConexionSQLite
 * @see ResultSetComboBoxModel
 */
public class ConsultasBBDD {

    /**
     * Shared by the three installation-type combo methods; its single placeholder takes the
     * category as text, the enum constant's name(), and rows come out in id order rather than by
     * name.
     */
    private static final String TIPOS_INSTALACION = "SELECT id, nombre FROM tipos_instalacion WHERE categoria = ? ORDER BY id";
    /**
     * These three lookups bind the type id first and the category name second, so an id is only
     * matched within the category of the calling getter.
     */
    private static final String IMAGEN_TIPO = "SELECT imagen FROM tipos_instalacion WHERE id = ? AND categoria = ?";
    private static final String CARGAS_TIPO = "SELECT cargas FROM tipos_instalacion WHERE id = ? AND categoria = ?";
    private static final String INV_EN_REG_TIPO = "SELECT inv_en_reg FROM tipos_instalacion WHERE id = ? AND categoria = ?";
    /**
     * Both Weibull queries take municipio, mes and altura in that order, which is the argument
     * order of getWeiKAerogenerador and getWeiCAerogenerador.
     */
    private static final String WEIBULL_K = "SELECT k FROM weibull WHERE municipio_id = ? AND mes = ? AND altura = ?";
    private static final String WEIBULL_C = "SELECT c FROM weibull WHERE municipio_id = ? AND mes = ? AND altura = ?";

    // COMBOS

    public ResultSetComboBoxModel rellenarComboProvincias() throws SQLException {
        // With no values passed, preparar binds nothing and the query runs as written; rows are
        // listed alphabetically.
        return rellenarCombo("SELECT id, nombre FROM provincias ORDER BY nombre");
    }

    public ResultSetComboBoxModel rellenarComboMunicipios(Integer provinciaID) throws SQLException {
        // The province code fills the single placeholder, e.g. rellenarComboMunicipios(5) binds 5
        // at position 1 and lists only that province's municipalities.
        return rellenarCombo("SELECT id, nombre FROM municipios WHERE provincia_id = ? ORDER BY nombre", provinciaID);
    }

    public ResultSetComboBoxModel rellenarComboEstaciones() throws SQLException {
        return rellenarCombo("SELECT id, nombre FROM estaciones ORDER BY nombre");
    }

    public ResultSetComboBoxModel rellenarComboTipoInstalacionFotovoltaica() throws SQLException {
        // name() yields the constant's text, here "FV", which is compared with the categoria
        // column.
        return rellenarCombo(TIPOS_INSTALACION, CategoriaInstalacion.FV.name());
    }

    public ResultSetComboBoxModel rellenarComboTipoInstalacionEolica() throws SQLException {
        return rellenarCombo(TIPOS_INSTALACION, CategoriaInstalacion.EOL.name());
    }

    public ResultSetComboBoxModel rellenarComboTipoInstalacionMixta() throws SQLException {
        return rellenarCombo(TIPOS_INSTALACION, CategoriaInstalacion.MIXTA.name());
    }

    public ResultSetComboBoxModel rellenarComboElectrodomestico() throws SQLException {
        return rellenarCombo("SELECT id, nombre FROM electrodomesticos ORDER BY nombre");
    }

    /**
     * @param corriente "AC" o "DC"
     */
    public ResultSetComboBoxModel rellenarComboElectrodomestico(String corriente) throws SQLException {
        // The corriente text is matched exactly, so only rows whose column equals the given string
        // appear.
        return rellenarCombo("SELECT id, nombre FROM electrodomesticos WHERE corriente = ? ORDER BY nombre", corriente);
    }

    public ResultSetComboBoxModel rellenarComboTipoPanelFV() throws SQLException {
        // Panels, regulators and wind turbines are listed by rating, smallest first, not by name.
        return rellenarCombo("SELECT id, nombre FROM paneles ORDER BY potencia");
    }

    public ResultSetComboBoxModel rellenarComboTipoReguladorFV() throws SQLException {
        return rellenarCombo("SELECT id, nombre FROM reguladores ORDER BY corriente_max");
    }

    public ResultSetComboBoxModel rellenarComboTipoAerogenerador() throws SQLException {
        return rellenarCombo("SELECT id, nombre FROM aerogeneradores ORDER BY potencia");
    }

    /**
     * Se muestra como "Vin - Vout (PotW)"
     */
    public ResultSetComboBoxModel rellenarComboTipoInversor() throws SQLException {
        // Four columns make ResultSetComboBoxModel use its four-field constructor; the three after
        // id become the shown text.
        return rellenarCombo("SELECT id, tension_entrada, tension_salida, potencia FROM inversores ORDER BY potencia");
    }

    /**
     * Se muestra como "tensión - capacidad"
     */
    public ResultSetComboBoxModel rellenarComboTipoBateria() throws SQLException {
        // Three columns select the three-field constructor; rows sort by tension and, within equal
        // tension, by capacidad.
        return rellenarCombo("SELECT id, tension, capacidad FROM baterias ORDER BY tension, capacidad");
    }

    // LUGAR DE INSTALACIÓN Y CLIMA

    public int getEstacionMasCercanaAMunicipio(int municipioID) {
        // ORDER BY distancia LIMIT 1 keeps the row with the smallest distance; when two stations
        // are equally close the query does not fix which one is returned. A municipality with no
        // rows gives -1.
        return consultarEntero("SELECT estacion_id FROM distancias WHERE municipio_id = ? ORDER BY distancia LIMIT 1", municipioID);
    }

    /**
     * @return Distancia en km
     */
    public float getDistanciaMunicipioAEstacion(int municipioID, int estacionID) {
        // Returns -1 when no row links that municipality and that station.
        return consultarFlotante("SELECT distancia FROM distancias WHERE municipio_id = ? AND estacion_id = ?", municipioID, estacionID);
    }

    /**
     * @param mes Mes de 1 a 12
     * @return Radiación global diaria media sobre superficie horizontal en MJ/m2
     */
    public float getRadiacion(int estacionID, int mes) {
        // A month with no row for that station gives -1 rather than an exception.
        return consultarFlotante("SELECT radiacion FROM radiaciones WHERE estacion_id = ? AND mes = ?", estacionID, mes);
    }

    /**
     * @return Latitud en grados
     */
    public float getLatitudEstacion(int estacionID) {
        return consultarFlotante("SELECT latitud FROM estaciones WHERE id = ?", estacionID);
    }

    /**
     * @param mes Mes de 1 a 12
     * @param altura Altura de los datos de Weibull: 10 o 40 m
     */
    public float getWeiKAerogenerador(int municipioID, int mes, int altura) {
        // A height or month with no row in the weibull table gives -1.
        return consultarFlotante(WEIBULL_K, municipioID, mes, altura);
    }

    /**
     * @return Parámetro de escala c en m/s
     */
    public float getWeiCAerogenerador(int municipioID, int mes, int altura) {
        return consultarFlotante(WEIBULL_C, municipioID, mes, altura);
    }

    // TIPOS DE INSTALACIÓN

    public String getUrlImagenFV(int tipoID) {
        // An unknown id, or an id that belongs to another category, yields the empty string from
        // consultarCadena.
        return consultarCadena(IMAGEN_TIPO, tipoID, CategoriaInstalacion.FV.name());
    }

    public String getUrlImagenEol(int tipoID) {
        return consultarCadena(IMAGEN_TIPO, tipoID, CategoriaInstalacion.EOL.name());
    }

    public String getUrlImagenMixta(int tipoID) {
        return consultarCadena(IMAGEN_TIPO, tipoID, CategoriaInstalacion.MIXTA.name());
    }

    /**
     * @return "AC", "DC" o "AC/DC", como Cargas.toString()
     */
    public String getCargasFV(int tipoID) {
        return consultarCadena(CARGAS_TIPO, tipoID, CategoriaInstalacion.FV.name());
    }

    public String getCargasEol(int tipoID) {
        return consultarCadena(CARGAS_TIPO, tipoID, CategoriaInstalacion.EOL.name());
    }

    public String getCargasMixta(int tipoID) {
        return consultarCadena(CARGAS_TIPO, tipoID, CategoriaInstalacion.MIXTA.name());
    }

    /**
     * @return true si el inversor va conectado al regulador
     */
    public boolean getInvEnRegFV(int tipoID) {
        // Whatever type the column holds is turned into text before comparing, so a stored Boolean
        // true or the text "true" both give true; the "" returned for a missing row gives false.
        return consultarCadena(INV_EN_REG_TIPO, tipoID, CategoriaInstalacion.FV.name()).equals("true");
    }

    public boolean getInvEnRegEol(int tipoID) {
        return consultarCadena(INV_EN_REG_TIPO, tipoID, CategoriaInstalacion.EOL.name()).equals("true");
    }

    public boolean getInvEnRegMixta(int tipoID) {
        return consultarCadena(INV_EN_REG_TIPO, tipoID, CategoriaInstalacion.MIXTA.name()).equals("true");
    }

    // ELECTRODOMÉSTICOS

    public String getCorrienteElectrodomestico(int id) {
        return consultarCadena("SELECT corriente FROM electrodomesticos WHERE id = ?", id);
    }

    public int getPotenciaElectrodomestico(int id) {
        // intValue drops any fractional part, e.g. a stored 1500.9 becomes 1500; an unknown id
        // gives -1.
        return consultarEntero("SELECT potencia FROM electrodomesticos WHERE id = ?", id);
    }

    public float getHorasFuncDiaElectrodomestico(int id) {
        return consultarFlotante("SELECT horas FROM electrodomesticos WHERE id = ?", id);
    }

    // PANEL Y REGULADOR FV

    public int getPotenciaNominalPanelFV(int id) {
        return consultarEntero("SELECT potencia FROM paneles WHERE id = ?", id);
    }

    public float getCorrientePMPPanelFV(int id) {
        return consultarFlotante("SELECT corriente_pmp FROM paneles WHERE id = ?", id);
    }

    public float getTensionPMPPanelFV(int id) {
        return consultarFlotante("SELECT tension_pmp FROM paneles WHERE id = ?", id);
    }

    public float getCorrientePicoMaxReguladorFV(int id) {
        return consultarFlotante("SELECT corriente_max FROM reguladores WHERE id = ?", id);
    }

    // AEROGENERADOR

    /**
     * @return Rendimiento del regulador eólico en %
     */
    public int getRendimientoReguladorAG(int id) {
        return consultarEntero("SELECT rendimiento_regulador FROM aerogeneradores WHERE id = ?", id);
    }

    public float getPotenciaNominalAerogenerador(int id) {
        return consultarFlotante("SELECT potencia FROM aerogeneradores WHERE id = ?", id);
    }

    public float getVeloArranqueAerogenerador(int id) {
        return consultarFlotante("SELECT velo_arranque FROM aerogeneradores WHERE id = ?", id);
    }

    public float getVeloPotenciaNominalAerogenerador(int id) {
        return consultarFlotante("SELECT velo_nominal FROM aerogeneradores WHERE id = ?", id);
    }

    public float getVeloParadaAerogenerador(int id) {
        return consultarFlotante("SELECT velo_parada FROM aerogeneradores WHERE id = ?", id);
    }

    public float getDiametroAerogenerador(int id) {
        return consultarFlotante("SELECT diametro FROM aerogeneradores WHERE id = ?", id);
    }

    // INVERSOR Y BATERÍA

    /**
     * @return Rendimiento del inversor en %
     */
    public float getRendimientoInversor(int id) {
        return consultarFlotante("SELECT rendimiento FROM inversores WHERE id = ?", id);
    }

    public float getPotenciaNominalInversor(int id) {
        return consultarFlotante("SELECT potencia FROM inversores WHERE id = ?", id);
    }

    public int getAmperiosBateria(int id) {
        return consultarEntero("SELECT capacidad FROM baterias WHERE id = ?", id);
    }

    public int getProfMaxDescargaEstacionalBateria(int id) {
        return consultarEntero("SELECT prof_descarga_estacional FROM baterias WHERE id = ?", id);
    }

    // MÉTODOS AUXILIARES

    private PreparedStatement preparar(String consulta, Object... valores) throws SQLException {
        // JDBC numbers placeholders from 1, hence i + 1: preparar(WEIBULL_K, 7, 3, 10) binds 7, 3
        // and 10 to positions 1, 2 and 3. The caller owns the returned statement and has to close
        // it; both callers do so with try-with-resources.
        PreparedStatement ps = ConexionSQLite.getConnect().prepareStatement(consulta);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }

    private ResultSetComboBoxModel rellenarCombo(String consulta, Object... valores) throws SQLException {
        // The ResultSet and statement are closed when the block ends, which works because the
        // model's constructor copies every row before returning; a SQLException here is not caught
        // and reaches the caller.
        try (PreparedStatement ps = preparar(consulta, valores); ResultSet rs = ps.executeQuery()) {
            return new ResultSetComboBoxModel(rs);
        }
    }

    /**
     * Primera columna de la primera fila, o null si no hay fila. Los errores se muestran y se tratan
     * como si no hubiera fila, igual que en ConexionSQLite.
     */
    private Object consultarValor(String consulta, Object... valores) {
        try (PreparedStatement ps = preparar(consulta, valores); ResultSet rs = ps.executeQuery()) {
            // Only the first row is read; any further rows are ignored.
            return rs.next() ? rs.getObject(1) : null;
        } catch (SQLException e) {
            System.out.println(e);
            return null;
        }
    }

    private String consultarCadena(String consulta, Object... valores) {
        Object valor = consultarValor(consulta, valores);
        // toString lets any column type be read as text, e.g. an INTEGER 3 becomes "3".
        return valor == null ? "" : valor.toString();
    }

    private int consultarEntero(String consulta, Object... valores) {
        Object valor = consultarValor(consulta, valores);
        // The value is cast to Number, so numeric columns of any width are accepted; null maps to
        // -1.
        return valor == null ? -1 : ((Number) valor).intValue();
    }

    private float consultarFlotante(String consulta, Object... valores) {
        Object valor = consultarValor(consulta, valores);
        // The int literal -1 widens to -1.0f; floatValue narrows a double, so a stored 0.1 becomes
        // the nearest float.
        return valor == null ? -1 : ((Number) valor).floatValue();
    }
}
