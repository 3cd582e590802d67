/*
 * Keeps one process-wide JDBC connection to the SQLite file datos.s3db in the working directory
 * and runs SQL through static helpers. getConexion must run first, because its single instance's
 * constructor opens the connection every helper uses; cerrarConexion closes it and clears the
 * instance so the next getConexion reconnects. consultar and ejecutar print and rethrow errors,
 * while the single-value helpers print errors and return a default.
 */
package Modelo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ConexionSQLite {
	private static ConexionSQLite _conexion = null;
	private static Connection	_con;
	protected static Statement			_st;
	protected String 					_userName = null;
	protected String 					_password = null;
	protected String 					_url = null;
	protected String 					_driver = null;
	protected String					_nombreBBDD = "datos.s3db";
	
	public static ConexionSQLite getConexion() throws FileNotFoundException,Exception {
		// An exception from the constructor leaves _conexion null, so a later call tries to
		// connect again.
		if(_conexion==null)
			_conexion = new ConexionSQLite();
		
		return _conexion;
	}
	
	public static Connection getConnect(){
		return _con;
	}
	
	private ConexionSQLite() throws FileNotFoundException,Exception {
		_con = null;

		try {
			// Comprueba que el fichero de la base de datos existe
			new FileInputStream (_nombreBBDD).close();
			_url = "jdbc:sqlite:"+_nombreBBDD;
			_driver = "org.sqlite.JDBC";
			// Loads the SQLite JDBC driver class by name so DriverManager can find it; failures
			// are printed to stderr and rethrown.
			Class.forName(_driver).newInstance();
			_con = DriverManager.getConnection(_url);
			System.out.println("Conexion a la Base de Datos SQLite establecida");
		} catch(FileNotFoundException fnfe){
			throw fnfe;
		} catch(Exception e) {
			System.err.println(e);
			throw e;
		}
	}
	
	/**
	 * If close throws, the exception is ignored and _conexion stays set, so getConexion keeps
	 * returning the same instance.
	 */
	public static void cerrarConexion(){
		if (_con != null){
			try {
				_con.close();
				_conexion = null;
				System.out.println("Conexion a la Base de Datos SQLite finalizada");
			}
			catch (Exception e) {}
		}
	}
	
	public static ResultSet consultar(String consulta) throws SQLException {
		ResultSet rs = null;
		
		try {
			// Each call replaces the shared static _st, which closes when the caller closes rs.
			_st = _con.createStatement();
			_st.closeOnCompletion();
			rs = _st.executeQuery(consulta);
		} catch (SQLException e) {
			System.out.println(e);
			throw e;
		}
		return rs;
	}
	
	/**
	 * Errors are printed and thrown, as in consultar.
	 */
	public static void ejecutar(String consulta) throws SQLException {
		
		try {
			_st = _con.createStatement();
			_st.execute(consulta);
		} catch (Exception e) {
			System.out.println(e);
			throw e;
		} finally {
			cerrarSentencia();
		}
	}
	
	/**
	 * Returns the first column of the first row, or the empty string when there is no row or the
	 * query fails.
	 */
	public static String consultarCadena(String consulta) {
		ResultSet rs = null;
		String cadena="";
		try {
			_st = _con.createStatement();
			rs = _st.executeQuery(consulta);
			if (rs.next()) cadena = rs.getString(1);
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			cerrarSentencia();
		}
		return cadena;
	}
	
	/**
	 * Same rule as consultarCadena, with -1 as the default for no row or an error.
	 */
	public static int consultarEntero(String consulta) {
		ResultSet rs = null;
		int entero=-1;
		try {
			_st = _con.createStatement();
			rs = _st.executeQuery(consulta);
			if (rs.next()) entero = rs.getInt(1);
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			cerrarSentencia();
		}
		return entero;
	}
	
	/**
	 * Same rule, returning -1 when there is no row or an error.
	 */
	public static float consultarFlotante(String consulta) {
		ResultSet rs = null;
		float flotante=-1;
		try {
			_st = _con.createStatement();
			rs = _st.executeQuery(consulta);
			if (rs.next()) flotante = rs.getFloat(1);
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			cerrarSentencia();
		}
		return flotante;
	}
	
	/**
	 * The result is true only when the first column reads exactly "true"; a NULL value makes cad
	 * null, equals throws inside the try, and false is returned.
	 */
	public static boolean consultarBooleano(String consulta) {
		ResultSet rs = null;
		boolean opc=false;
		String cad;
		try {
			_st = _con.createStatement();
			rs = _st.executeQuery(consulta);
			if (rs.next()) {
				cad = rs.getString(1);
				if(cad.equals("true"))
					opc = true;
				else
					opc = false;
			}
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			cerrarSentencia();
		}
		return opc;
	}
	
	/**
	 * Closing the statement also closes its result set.
	 */
	private static void cerrarSentencia() {
		try {
			if (_st != null) _st.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

}
