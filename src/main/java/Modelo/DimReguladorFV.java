package Modelo;

/** Clase que calcula la corriente necesaria para el regulador FV. */
public class DimReguladorFV implements iDimensionar 
{
    private PanelFV _panelFV;                           //panel de datos FV del que se obtienen los datos de diseño
    
    private Consumo _consumo;                           //consumo de la instalación por componentes (AC/DC)
    
    private Bateria _bateria;                           //datos de la tensión de la batería
    
    private Inversor _inversor;                         //para conocer el rendimiento del inversor
    
    private ReguladorFV _regulador;                     //regulador donde se almacenan los datos del regulador
    
    private TipoInstalacion _tipoInstalacion;           //tipo de instalación
    
    public DimReguladorFV(
            PanelFV pan,
            Consumo cons,
            Bateria bat,
            Inversor inv,
             ReguladorFV reg,
            TipoInstalacion tipoInst)
    {
        _panelFV = pan;
        _consumo = cons;
        _bateria = bat;
        _inversor = inv;
        // numRamasParalelo must already be set by DimGeneradorFV. For example, 1.25 × 5 A × 5
        // branches gives an input current of 31.25 A. On equal currents the output current is
        // stored.
        _regulador = reg;
        
        _tipoInstalacion = tipoInst;
    }
    
    
    /** 1)calcula la corriente de entrada procedente del generador FV
     * 2)calcula la corriente de salida según las cargas, teniendo en cuenta las pérdidas del inversor
     * si éste está conectado al regulador
     * 3)toma la mayor como corriente necesaria para el regulador */
    @Override
    public void dimensionar()
    {
        // Dimensionamiento del regulador
        
        //corriente necesaria para el regulador (en amperios)  
        float _corrienteEntrada  = (float)1.25*_panelFV.get_corrienteModuloPMP()*_panelFV.get_numRamasParalelo();//corriente máxima del panel
        
        // la corriente de salida depende de si el inversor está conectado al regulador o no
        
        float _corrienteSalida  = 0;
        
        // Only DC loads count when loads are DC-only or the inverter is not on the regulator.
        // Otherwise AC power is grossed up by inverter efficiency: DC 240 W plus AC 960/0.9 gives
        // 1306.7 W, which is ×1.25/24 V ≈ 68 A.
        if(_tipoInstalacion.get_cargas().equals(Cargas.DC) || !_tipoInstalacion.get_invEnReg())
            _corrienteSalida = (float)1.25*_consumo.get_potenciaCargasDCAnual()/_bateria.get_tensionNominalBateria(); //todo el consumo en DC 
        else //si es una instalación con inversor en una de las líneas del regulador 
            _corrienteSalida = (float)1.25*(_consumo.get_potenciaCargasDCAnual()+(_consumo.get_potenciaCargasACAnual()/_inversor.get_rendimientoInversor()))/_bateria.get_tensionNominalBateria();
        
        //cojo la mayor corriente
        if(_corrienteEntrada > _corrienteSalida)
           _regulador.set_corrienteNecesariaRegulador(_corrienteEntrada);
        else
            _regulador.set_corrienteNecesariaRegulador(_corrienteSalida);
        
        
    }//dimensionar(...)
}
