package Modelo;

import org.simpleframework.xml.Element;

/**
 * Clase que representa un electrodoméstico a usar en la instalación
 * @see UsosElectrodomesticos
 */
public class UsoElectrodomestico {

    @Element(name="_nombre",required = false)
    private String _nombre;
    @Element(name="_potenciaW",required = false)
    private int _potenciaW;
    @Element(name="_cantidad",required = false)
    private int _cantidad;
    @Element(name="_horasFuncionamientoDia",required = false)
    private float _horasFuncionamientoDia;
    @Element(name="_corriente",required = false)
    private Cargas _corriente;
    private float _energiaWh;


     public UsoElectrodomestico(
                                @Element(name="_cantidad",required = false) int cantidad,
                                @Element(name="_nombre",required = false) String nombre,
                                @Element(name="_potenciaW",required = false) int potencia,
                                @Element(name="_horasFuncionamientoDia",required = false) float horasFuncion,
                                @Element(name="_corriente",required = false) Cargas corriente) {
        _nombre = nombre;
        _potenciaW = potencia;
        _cantidad = cantidad;
        _horasFuncionamientoDia = horasFuncion;
        // The energy is derived once here and not saved, so it is recomputed on every load. The
        // first product is int arithmetic: 2 units × 60 W = 120, then × 5.5 h = 660 Wh. The fields
        // have no setters, so the value cannot go stale.
        _energiaWh = cantidad * potencia * horasFuncion;
        _corriente = corriente;
    }

    /**
     * Método para conseguir la cantidad de un objeto UsoElectrodoméstico
     * @return La cantidad de un objeto UsoElectrodoméstico
     */
    public int get_cantidad() {
        return _cantidad;
    }

    /**
     * Método para conseguir el nombre de un objeto UsoElectrodoméstico
     * @return El nombre de un objeto UsoElectrodoméstico
     */
    public String get_nombre() {
        return _nombre;
    }

    /**
     * Método para conseguir la potencia de un objeto UsoElectrodoméstico
     * @return La potencia de un objeto UsoElectrodoméstico
     */
    public int get_potenciaW() {
        return _potenciaW;
    }

    /**
     * Método para conseguir las horas de funcionamiento al día de un objeto UsoElectrodoméstico
     * @return Las horas de funcionamiento al día de un objeto UsoElectrodoméstico
     */
    public float get_horasFuncionamientoDia() {
        return _horasFuncionamientoDia;
    }

    /**
     * Método para conseguir la energía al día en Wh de un objeto UsoElectrodoméstico
     * @return La energía al día en Wh de un objeto UsoElectrodoméstico
     */
    public float get_energiaWh() {
        return _energiaWh;
    }

    /**
     * Método para conseguir el tipo de corriente de un objeto UsoElectrodoméstico
     * @return Un String con el tipo de corriente de un objeto UsoElectrodoméstico
     */
    public String get_corriente() {
        // Empty if _corriente is null, for example when the element was missing from the XML.
        return _corriente == null ? "" : _corriente.toString();
    }
}
